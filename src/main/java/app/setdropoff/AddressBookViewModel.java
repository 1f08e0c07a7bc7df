/*
 * Holds the dependencies and observable state for the address book screen. The constructor passes
 * all three arguments to Checks but stores only the search use case and the address list source.
 * It then creates three empty MutableLiveData holders, for locale data, errors and the address
 * list, which stay unset until code outside this class posts to them.
 */
package app.setdropoff;

import androidx.lifecycle.MutableLiveData;

import app.factory.AddressBookSource;
import app.factory.LocaleViewModel;
import geosearch.SearchOnMapUsecase;
import app.model.AddressBookModel;
import app.model.SearchAddressModel;
import app.util.Checks;
import app.ui.click.BaseViewModel;

import java.util.ArrayList;

public final class AddressBookViewModel extends BaseViewModel {

    public final SearchOnMapUsecase searchOnMapUsecase;

    public final AddressBookSource getAddressBookList;

    /**
     * Carries a SearchAddressModel despite its locale name.
     */
    public final MutableLiveData<SearchAddressModel> localeLiveData;

    public final MutableLiveData<String> errorLiveData;

    public final MutableLiveData<ArrayList<AddressBookModel>> addressesLiveData;


    public AddressBookViewModel(SearchOnMapUsecase searchOnMapUsecase,
                                LocaleViewModel appLocaleUsecase,
                                AddressBookSource getAddressBookList
    ) {
        super();
        Checks.checkParameter(searchOnMapUsecase, "searchOnMapUsecase");
        Checks.checkParameter(appLocaleUsecase, "appLocaleUsecase");
        Checks.checkParameter(getAddressBookList, "getAddressBookList");

        this.searchOnMapUsecase = searchOnMapUsecase;
        this.getAddressBookList = getAddressBookList;

        this.localeLiveData = new MutableLiveData<SearchAddressModel>();
        this.errorLiveData = new MutableLiveData<String>();
        this.addressesLiveData = new MutableLiveData<ArrayList<AddressBookModel>>();

    }

}
