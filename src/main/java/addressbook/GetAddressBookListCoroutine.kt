/*
 * Loads the address book list from the view model's address book source and writes the result into
 * the view model: the list goes into addressBookList on success, and the whole error object goes
 * into addressBookError on failure.
 */
package addressbook

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class GetAddressBookListCoroutine(
    private val viewModel: AddressBookViewModel,
) {

    suspend fun execute() {

        when (val result = viewModel.addressBookSource.fetchAddressBookList()) {

            is Outcome.Success -> {
                viewModel.addressBookList.value = result.data!!
            }

            is Outcome.Error -> {
                // Each matched source stores the full error object, not just its message.
                when (result.error.source) {
                    is FetchState.Halted -> {
                        viewModel.addressBookError.value = result.error
                    }
                    is ResultState.Rejected -> {
                        viewModel.addressBookError.value = result.error
                    }
                    is ResultState.Accepted -> {
                        viewModel.addressBookError.value = result.error
                    }
                }
            }
        }
    }
}
