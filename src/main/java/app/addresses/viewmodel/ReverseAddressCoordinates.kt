/*
 * Reverse-geocodes a coordinate array through the view model's searchOnMapUsecase, posting the
 * result to locale on success and clearing searchText on error.
 */
package app.addresses.viewmodel

import app.result.Outcome
import app.util2.FetchState

internal class ReverseAddressCoordinates(private val viewModel: SearchOnMapViewModel,private val coordinates: Array<Double>) {
    suspend fun run() {
        when (val result = viewModel.searchOnMapUsecase.reverse(coordinates)) {
            is Outcome.Success -> {
                val data = result.data!!
                viewModel.locale.setValue(data)
            }
            is Outcome.Error -> {
                // Timeout and every other error source end the same way, with an empty search
                // text.
                when (result.error.source) {
                    is FetchState.Timeout -> {
                        viewModel.searchText.setValue("")
                    }
                    else -> {
                        viewModel.searchText.setValue("")
                    }
                }
            }
        }

    }
}
