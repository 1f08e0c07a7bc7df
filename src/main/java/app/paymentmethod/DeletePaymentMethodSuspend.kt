/*
 * Deletes a payment method through the view model's use case. Success sets deleteStatus to an
 * empty string. An error whose source is FetchState.Halted, ResultState.Accepted or
 * ResultState.Rejected puts its message in deleteMessage, and errors from any other source change
 * nothing.
 */
package app.paymentmethod

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class DeletePaymentMethodSuspend(
    private val viewModel: DeletePaymentMethodViewModel,
    private val paymentMethodId: String
) {
    suspend fun execute() {
        when (val result = viewModel.deletePaymentMethodUsecase.deletePaymentMethod(paymentMethodId)) {
            is Outcome.Success -> {
                viewModel.deleteStatus.value = ""
            }
            is Outcome.Error -> {
                val error = result.error
                when (error.source) {
                    is FetchState.Halted -> {
                        viewModel.deleteMessage.value = error.message
                    }
                    is ResultState.Accepted -> {
                        viewModel.deleteMessage.value = error.message
                    }
                    is ResultState.Rejected -> {
                        viewModel.deleteMessage.value = error.message
                    }
                    else -> {}
                }
            }
        }
    }
}
