/*
 * Keeps the map-search screen's state, a found location and a query string, both as LiveData. It
 * runs reverse lookups of the map centre through the search-on-map use case inside a coroutine.
 */
package app.addressbook2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.model.SearchAddressModel;

import app.ui.click.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import geosearch.SearchOnMapUsecase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SearchOnMapViewModel extends BaseViewModel {

    public final SearchOnMapUsecase searchOnMapUsecase;
    public final MutableLiveData<SearchAddressModel> location;
    public final MutableLiveData<String> query;

    public SearchOnMapViewModel(SearchOnMapUsecase searchOnMapUsecase) {
        Intrinsics.checkNotNullParameter(searchOnMapUsecase, "searchOnMapUsecase");
        this.searchOnMapUsecase = searchOnMapUsecase;
        this.location = new MutableLiveData();
        this.query = new MutableLiveData();
    }

    /**
     * Looks up the address at the given map centre; the result arrives in location.
     */
    public final void reverseGeocode(Double[] coordinates) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared, and this method returns before any result exists; a ReverseAddressContinuation
        // built from this view model and the coordinates does the work.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ReverseAddressContinuation(this, coordinates).reverseAddress(continuation));
    }
}
