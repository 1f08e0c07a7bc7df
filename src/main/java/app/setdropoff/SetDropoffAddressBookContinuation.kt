package app.setdropoff

import app.result.Outcome

class SetDropoffAddressBookContinuation(private val viewModel: SetDropoffViewModel) {

    suspend fun execute() {
        // A failed load leaves the current list unchanged, showing no error.
        when (val addressBook = viewModel.addressBookSource.load()) {
            is Outcome.Success -> {
                viewModel.addressBookList.value = addressBook.data!!
            }

            is Outcome.Error -> {}
        }
    }
}
