/*
 * Places an on-demand order through the view model's use case with ten values captured at
 * construction, then routes the outcome to view model holders. On success it starts an
 * account-info refresh in the view model's scope and publishes the order result to
 * ondemandPromoResult. On error it dispatches on the type of the error source. Most kinds write
 * the message to ondemandPromoDetails. Empty goes to pickupDeliveryOrderId, Cancelled to
 * ondemandOrderError and NoNetwork to orderError, so observers of each holder must be wired to
 * expect these cases.
 */
package app.neworder

import androidx.lifecycle.viewModelScope
import app.model.NewOrderAddressModel
import app.model.PaymentCardInfoModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState
import kotlinx.coroutines.launch

internal class CreateOndemandOrderJob(
    private val viewModel: NewOrderViewModel,
    private val restaurantId: String,
    private val vehicleType: VehicleTypeModel?,
    private val orderItems: ArrayList<NewOrderAddressModel>,
    private val service: ServiceModel,
    private val note: String,
    private val paymentMethod: PaymentCardInfoModel?,
    private val contactPhone: String,
    private val contactName: String,
    private val isScheduled: Boolean,
    private val scheduledTime: String
) {
    suspend fun run() {
        // All ten arguments are positional and follow the constructor's order. Several are
        // Strings, so a swap would compile and go unnoticed.
        when (val result = viewModel.createOndemandOrderUsecase.createOrder(
            restaurantId,
            vehicleType,
            orderItems,
            service,
            note,
            paymentMethod,
            contactPhone,
            contactName,
            isScheduled,
            scheduledTime
        )) {
            is Outcome.Success -> {
                // The refresh is launched as a separate coroutine, so run neither waits for it nor
                // sees its result or failure. It lives as long as viewModelScope, not as long as
                // this call.
                viewModel.viewModelScope.launch { viewModel.accountInfousecase.fetchAccountInfo() }
                // This assignment runs right after the launch, so observers can receive the order
                // result before the account refresh completes.
                viewModel.ondemandPromoResult.value = result.data
            }
            is Outcome.Error -> when (result.error.source) {
                is FetchState.Pending -> viewModel.ondemandPromoDetails.value = result.error.message
                is FetchState.Empty -> viewModel.pickupDeliveryOrderId.value = result.error.message
                is FetchState.Halted -> viewModel.ondemandPromoDetails.value = result.error.message
                is SyncState.Deferred -> viewModel.ondemandPromoDetails.value = result.error.message
                is ResultState.Accepted -> viewModel.ondemandPromoDetails.value = result.error.message
                is ResultState.Rejected -> viewModel.ondemandPromoDetails.value = result.error.message
                is FetchState.Cancelled -> viewModel.ondemandOrderError.value = result.error.message
                is FetchState.NoNetwork -> viewModel.orderError.value = result.error.message
            }
        }
    }
}
