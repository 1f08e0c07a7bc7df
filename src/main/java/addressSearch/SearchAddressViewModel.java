/*
 * Holds the state of an address search screen as LiveData: the list of matching addresses, an
 * error message and the address the user picked. It also keeps the search and search-by-id use
 * cases given to the constructor. All three holders start with no value and are public, so the
 * code that observes or posts to them shares these same instances.
 */
package addressSearch;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.model.SearchAddressModel;

import kotlin.jvm.internal.Intrinsics;

import app.ui.click.BaseViewModel;

import addressusecase.RecentAddressUsecase;
import addressusecase.SearchAddressUsecase;
import addressusecase.SearchWithIdUsecase;

public final class SearchAddressViewModel extends BaseViewModel {

    public final SearchAddressUsecase searchAddress;
    public final SearchWithIdUsecase searchWithIdUsecase;
    public final MutableLiveData<ArrayList<SearchAddressModel>> addresses;
    public final MutableLiveData<String> errorMessage;
    public final MutableLiveData<SearchAddressModel> selectedAddress;

    public SearchAddressViewModel(SearchAddressUsecase searchAddressUsecase, SearchWithIdUsecase searchWithIdUsecase, RecentAddressUsecase recentAddressUsecase) {
        // Each use case is checked for null first, so a missing binding fails here with the named
        // parameter rather than on first use.
        Intrinsics.checkNotNullParameter(searchAddressUsecase, "searchAddress");
        Intrinsics.checkNotNullParameter(searchWithIdUsecase, "searchWithIdUsecase");
        Intrinsics.checkNotNullParameter(recentAddressUsecase, "recentAddressUsecase");
        this.searchAddress = searchAddressUsecase;
        this.searchWithIdUsecase = searchWithIdUsecase;
        this.addresses = new MutableLiveData();
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.selectedAddress = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
    }
}
