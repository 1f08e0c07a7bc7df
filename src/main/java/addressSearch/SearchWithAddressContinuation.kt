/*
 * Looks up an address by query through searchWithIdUsecase. It overwrites the result's address
 * fields with the street and city it was given, then publishes it as the selected address. On
 * failure it publishes the error message instead.
 */
package addressSearch

import app.model.SearchAddressModel
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class SearchWithAddressContinuation(private val viewModel: SearchAddressViewModel, private val query: String, private val street: String, private val city: String) {

    suspend fun searchWithAddress() {
        when(val push = viewModel.searchWithIdUsecase.search(query)) {
            is Outcome.Success -> {
                (push.data as SearchAddressModel).apply {
                    // The cast assumes the success data is a SearchAddressModel. The object is
                    // changed in place, so selectedAddress receives it already carrying the given
                    // street and city.
                    address = street
                    secondaryAddress = city
                }
                viewModel.selectedAddress.value = push.data!!
            }
            is Outcome.Error -> when(push.error.source) {
                is FetchState.Halted -> viewModel.errorMessage.value = push.error.message
                is FetchState.Timeout -> viewModel.errorMessage.value = push.error.message
                is ResultState.Accepted -> viewModel.errorMessage.value = push.error.message
                is ResultState.Rejected -> viewModel.errorMessage.value = push.error.message
            }
        }
    }
}
