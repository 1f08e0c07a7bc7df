/*
 * Runs an address search for a query and a coordinate array through the view model's
 * searchAddress. It then publishes either the returned addresses or the error message to the view
 * model.
 */
package addressSearch

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class SearchAddressContinuation(private val viewModel: SearchAddressViewModel, private val query: String, private val coordinates: Array<Double>) {

    suspend fun search() {
        // Each handled error source writes the same message. The source's type decides only
        // whether one of the branches matches.
        when(val push = viewModel.searchAddress.search(query, coordinates)) {
            is Outcome.Success -> {
                viewModel.addresses.value = push.data!!
            }
            is Outcome.Error -> when(push.error.source) {
                is ResultState.Accepted -> viewModel.errorMessage.value = push.error.message
                is ResultState.Rejected -> viewModel.errorMessage.value = push.error.message
                is FetchState.Halted -> viewModel.errorMessage.value = push.error.message
            }
        }
    }
}
