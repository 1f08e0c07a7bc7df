/*
 * Fetches the address book through the view model and posts the list to addressesLiveData; an
 * error posts nothing, and null success data throws at the !!.
 */
package app.setdropoff

import app.result.Outcome
import app.setdropoff.AddressBookViewModel as SetDropoffViewModel

class SetDropoffAddressBookContinuation(private val viewModel: SetDropoffViewModel) {

    suspend fun execute() {
        when (val addressBook = viewModel.getAddressBookList.fetchAddressBookList()) {
            is Outcome.Success -> {
                viewModel.addressesLiveData.value = addressBook.data!!
            }

            is Outcome.Error -> {}
        }
    }
}
