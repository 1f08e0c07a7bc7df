/*
 * Reverse-looks-up a coordinate array through the view model's search use case, posting the result
 * to localeLiveData or, on failure, a value to errorLiveData.
 */
package app.setdropoff

import app.result.Outcome
import app.util2.FetchState
import app.setdropoff.AddressBookViewModel as SetDropoffViewModel

class SetDropoffReverseContinuation(
    private val viewModel: SetDropoffViewModel,
    private val location: Array<Double>
) {

    suspend fun execute() {
        when (val result = viewModel.searchOnMapUsecase.reverse(location)) {
            is Outcome.Success -> {
                viewModel.localeLiveData.value = result.data!!
            }

            is Outcome.Error -> {
                // Both branches post the same value, so observers cannot tell a timeout from other
                // failures.
                when (result.error.source) {
                    is FetchState.Timeout -> {
                        viewModel.errorLiveData.value = ""
                    }
                    else -> {
                        viewModel.errorLiveData.value = ""
                    }
                }
            }
        }
    }
}
