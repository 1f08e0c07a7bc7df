/*
 * State holder for a search-on-map screen. It keeps the geosearch use case and address-book source
 * it is built with, and exposes three LiveData values for the screen to observe: the address-book
 * list, a SearchAddressModel and a search text.
 */
package app.addresses.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.factory.AddressBookSource;
import app.factory.LocaleViewModel;

import java.util.ArrayList;

import app.model.AddressBookModel;
import app.model.SearchAddressModel;

import app.ui.click.BaseViewModel;

import app.util.Checks;

import geosearch.SearchOnMapUsecase;

public final class SearchOnMapViewModel extends BaseViewModel {

      public final AddressBookSource addressBookList;
      public final MutableLiveData<ArrayList<AddressBookModel>> addresses;
      public final MutableLiveData<SearchAddressModel> locale;
      public final MutableLiveData<String> searchText;
      public final SearchOnMapUsecase searchOnMapUsecase;

      public SearchOnMapViewModel(SearchOnMapUsecase searchOnMapUsecase, LocaleViewModel appLocaleUsecase, AddressBookSource getAddressBookList) {
            super();
            Checks.checkNotNullParameter(searchOnMapUsecase, "searchOnMapUsecase");
            Checks.checkNotNullParameter(appLocaleUsecase, "appLocaleUsecase");
            Checks.checkNotNullParameter(getAddressBookList, "getAddressBookList");
            this.searchOnMapUsecase = searchOnMapUsecase;
            this.addressBookList = getAddressBookList;
            // Each is created with no value, so getValue returns null and observers receive
            // nothing until a value is set.
            this.addresses = new MutableLiveData<>();
            this.locale = new MutableLiveData<>();
            this.searchText = new MutableLiveData<>();
         }
   }
