/*
 * Fetches the address book through the view model's use case and, on success, publishes the list
 * to its addressBookList LiveData.
 */
package app.pickup.viewmodel

import app.model.AddressBookModel
import app.result.Outcome

class GetAddressBookListLambda(
    private val viewModel: SetPickupViewModel
) {
    suspend fun run() {
        when (val result = viewModel.getAddressBookListUsecase.fetchAddressBookList()) {
            is Outcome.Success<ArrayList<AddressBookModel>> -> {
                viewModel.addressBookList.value = result.data
            }
            is Outcome.Error -> {
            }
        }
    }
}
