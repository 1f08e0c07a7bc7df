/*
 * Deletes one address through the view model's delete use case and publishes the result into the
 * view model: success data goes to deleteAddressSuccess, and errors go to deleteAddressError.
 */
package addressbook

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class DeleteAddressCoroutine (
    private val viewModel: AddressBookViewModel,
    private val addressId: String
){

    suspend fun execute() {

        when (val result = viewModel.deleteAddressUsecase.delete(addressId)) {
            is Outcome.Success -> {
                viewModel.deleteAddressSuccess.value = result.data!!
            }

            is Outcome.Error -> {
                // All three error sources store the same message, so the branches differ only in
                // which source matched.
                when (result.error.source) {
                    is FetchState.Halted -> {
                        viewModel.deleteAddressError.value = result.error.message
                    }

                    is ResultState.Accepted -> {
                        viewModel.deleteAddressError.value = result.error.message
                    }

                    is ResultState.Rejected -> {
                        viewModel.deleteAddressError.value = result.error.message
                    }
                }
            }
        }
    }
}
