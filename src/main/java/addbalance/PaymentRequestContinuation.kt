/*
 * Sends a payment request for the given amount, currency and payment method through the view
 * model's payment use case, then puts the returned data in paymentLinkSuccess or the error message
 * in paymentLinkError.
 */
package addbalance

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

class PaymentRequestContinuation(private val viewModel: AddBalanceViewModel, private val amount: String, private val currency: String, private val paymentMethod: String) {

    suspend operator fun invoke() {
        // The continuation assigns LiveData.value directly, so invoke must run on the main thread.
        val state = viewModel.paymentUsecase.paymentRequest(amount, currency, paymentMethod)
        when (state) {
            is Outcome.Success -> viewModel.paymentLinkSuccess.value = state.data!!
            is Outcome.Error -> when (state.error.source) {
                is SyncState.Synced -> viewModel.paymentLinkError.value = state.error.message
                is FetchState.Halted -> viewModel.paymentLinkError.value = state.error.message
                is ResultState.Accepted -> viewModel.paymentLinkError.value = state.error.message
                is ResultState.Rejected -> {
                    viewModel.paymentLinkError.value = state.error.message
                }
            }
        }

    }
}
