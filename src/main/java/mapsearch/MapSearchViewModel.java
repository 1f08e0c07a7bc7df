/*
 * View model for map address search that exposes search results as LiveData and takes a search use
 * case and a locale use case.
 */
package mapsearch;

import androidx.lifecycle.MutableLiveData;

import app.factory.LocaleViewModel;
import geosearch.SearchOnMapUsecase;
import app.model.SearchAddressModel;
import kotlin.jvm.internal.Intrinsics;
import app.ui.click.BaseViewModel;

public final class MapSearchViewModel extends BaseViewModel {
    /**
     * Starts without a value, so observers see nothing until it is set.
     */
    public final MutableLiveData<SearchAddressModel> searchResults = new MutableLiveData<>();

    public MapSearchViewModel(SearchOnMapUsecase searchOnMapUsecase, LocaleViewModel appLocaleUsecase) {
        // Both arguments must be non-null, and either check throws an exception that names its
        // parameter.
        Intrinsics.checkNotNullParameter(searchOnMapUsecase, "searchOnMapUsecase");
        Intrinsics.checkNotNullParameter(appLocaleUsecase, "appLocaleUsecase");
        new MutableLiveData();
    }
}
