package addressbook

import androidx.lifecycle.MutableLiveData
import app.addressbook4.AddressBookDeleteAddressUsecase
import app.factory.AddressBookSource
import app.model.AddressBookModel
import app.result.ErrorDetails
import app.ui.click.BaseViewModel

/**
 * The address-book list: the saved addresses and the outcome of a delete. The add/edit form has
 * its own view model (app.addressbook.AddressBookViewModel).
 */
class AddressBookViewModel(
    @JvmField val addressBookSource: AddressBookSource,
    @JvmField val deleteAddressUsecase: AddressBookDeleteAddressUsecase
) : BaseViewModel() {

    /**
     * Holds null until the first list is posted.
     */
    @JvmField
    val addressBookList = MutableLiveData<ArrayList<AddressBookModel>>()

    /**
     * Load failures carry ErrorDetails, while delete failures below carry only a message string.
     */
    @JvmField
    val addressBookError = MutableLiveData<ErrorDetails>()

    /** Holds the id of the deleted address. */
    @JvmField
    val deleteAddressSuccess = MutableLiveData<String>()

    @JvmField
    val deleteAddressError = MutableLiveData<String>()
}
