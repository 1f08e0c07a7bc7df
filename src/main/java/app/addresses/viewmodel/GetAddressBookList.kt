/*
 * Loads the address book through the view model's addressBookList and, on success, publishes the
 * list to addresses; any other outcome leaves it unchanged.
 */
package app.addresses.viewmodel

import app.result.Outcome

internal class GetAddressBookList(private val viewModel: SearchOnMapViewModel) {
    suspend fun run() {
        when(val result = viewModel.addressBookList.fetchAddressBookList()){
            is Outcome.Success -> {
                viewModel.addresses.value = result.data!!
            }
            else -> {}
        }
    }
}
