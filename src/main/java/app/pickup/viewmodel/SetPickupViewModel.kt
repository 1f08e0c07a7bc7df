/*
 * Holds the pickup screen's observable state and starts the requests that fill it: near drivers, a
 * reverse-geocoded address and the address book. Each public method launches a coroutine in
 * viewModelScope, so the work is cancelled when the view model is cleared. Two of them hand off to
 * helper classes, which read the public use-case properties and write these LiveData fields back.
 */
package app.pickup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.factory.AddressBookSource
import app.factory.LocaleViewModel as AppLocaleUsecase
import app.factory.SessionManager
import app.model.AddressBookModel
import app.model.NearDriversModel
import app.model.SearchAddressModel
import app.result.Outcome
import app.ui.click.BaseViewModel
import geosearch.SearchOnMapUsecase
import kotlinx.coroutines.launch

class SetPickupViewModel(
    val searchOnMapUsecase: SearchOnMapUsecase,
    appLocaleUsecase: AppLocaleUsecase,
    val nearDriverUsecase: SessionManager,
    val getAddressBookListUsecase: AddressBookSource
) : BaseViewModel() {

    val reversedAddress = MutableLiveData<SearchAddressModel>()
    val nearDrivers = MutableLiveData<ArrayList<NearDriversModel>>()
    val errorMessage = MutableLiveData<String>()
    val addressBookList = MutableLiveData<ArrayList<AddressBookModel>>()

    fun fetchNearDrivers(coordinates: Array<Double>) {
        // Each call starts its own coroutine and overlapping calls are not cancelled, so whichever
        // finishes last sets nearDrivers.
        viewModelScope.launch {
            when (val result = nearDriverUsecase.getNearDrivers(coordinates)) {
                is Outcome.Success -> {
                    nearDrivers.value = result.data
                }

                is Outcome.Error -> {
                }
            }
        }
    }

    fun reverseGeocode(coordinates: Array<Double>) {
        viewModelScope.launch { ReverseGeocodeLambda(this@SetPickupViewModel, coordinates).run() }
    }

    fun getAddressBookList() {
        viewModelScope.launch { GetAddressBookListLambda(this@SetPickupViewModel).run() }
    }
}
