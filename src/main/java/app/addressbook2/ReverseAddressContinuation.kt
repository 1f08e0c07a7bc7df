/*
 * Reverse-geocodes a coordinate array through searchOnMapUsecase and publishes the result as the
 * view model's location.
 */
package app.addressbook2

import app.result.Outcome
import app.util2.FetchState

class ReverseAddressContinuation(private val viewModel: SearchOnMapViewModel, private val coordinates: Array<Double>) {

    suspend fun reverseAddress() {
        // Any error, timeout or otherwise, clears the query value instead of reporting a message.
        when(val push = viewModel.searchOnMapUsecase.reverse(coordinates)) {
            is Outcome.Success -> {
                viewModel.location.value = push.data!!
            }
            is Outcome.Error -> when(push.error.source) {
                is FetchState.Timeout -> viewModel.query.value = ""
                else -> viewModel.query.value = ""
            }
        }
    }

}
