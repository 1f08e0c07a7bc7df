/*
 * Reverse-geocodes the given coordinates through the view model's search use case, writing a
 * success to reversedAddress and a failure to errorMessage.
 */
package app.pickup.viewmodel

import app.model.SearchAddressModel
import app.result.Outcome
import app.util2.FetchState

class ReverseGeocodeLambda(
    private val viewModel: SetPickupViewModel,
    private val coordinates: Array<Double>
) {
    suspend fun run() {
        when (val result = viewModel.searchOnMapUsecase.reverse(coordinates)) {
            is Outcome.Success<SearchAddressModel> -> {
                viewModel.reversedAddress.value = result.data
            }

            is Outcome.Error -> {
                // Timeout and every other error source both assign errorMessage, so observers hear
                // of any failure.
                when (result.error.source) {
                    is FetchState.Timeout -> viewModel.errorMessage.value = ""
                    else -> viewModel.errorMessage.value = ""
                }
            }
        }
    }
}
