/*
 * Loads payment methods through the view model's use case and publishes either the list or the
 * error to the view model. A Refused error stores only its message text, and the other listed
 * sources store the whole error object in loadError.
 */
package app.payment.methods

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

internal class GetPaymentMethodsJob(private val viewModel: PaymentMethodsViewModel) {
    suspend fun run() {
        // A Success writes data to paymentMethods. An Error is routed by the type of its source,
        // and the errorMessage and loadError holders receive different types.
        when (val result = this.viewModel.paymentMethodsUsecase.getPaymentMethods()) {
            is Outcome.Success -> viewModel.paymentMethods.value = result.data
            is Outcome.Error -> when (result.error.source) {
                is FetchState.Refused -> viewModel.errorMessage.value = result.error.message
                is ResultState.Accepted -> viewModel.loadError.value = result.error
                is ResultState.Rejected -> viewModel.loadError.value = result.error
                is FetchState.Halted -> viewModel.loadError.value = result.error
            }
        }
    }
}
