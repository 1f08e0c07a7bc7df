/*
 * Loads the on-demand cancel reasons through the view model's use case and writes the result back
 * into that view model; fetch suspends, so callers must run it in a coroutine.
 */
package app.orderdetails.cancelreason

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class FetchOndemandCancelReasons(private val viewModel: OrderCancelReasonViewModel) {
    suspend fun fetch() {
        when (val result = viewModel.ondemandOrderCancelReasonUsecase.getCancelReasonList()) {
            is Outcome.Success -> {
                viewModel.cancelReasons.value = result.data!!
            }
            is Outcome.Error -> {
                // Errors go to selectedReason rather than cancelReasons, and all three sources
                // store the same message; any other source leaves selectedReason unchanged.
                when (result.error.source) {
                    is ResultState.Accepted -> {
                        viewModel.selectedReason.value = result.error.message
                    }
                    is ResultState.Rejected -> {
                        viewModel.selectedReason.value = result.error.message
                    }
                    is FetchState.Halted -> {
                        viewModel.selectedReason.value = result.error.message
                    }
                }
            }
        }
    }
}
