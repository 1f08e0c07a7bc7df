/*
 * Places a pickup-delivery order through the view model's use case, using the same ten inputs as
 * the on-demand order job, and routes the outcome to holders on the view model. Success triggers
 * an account-info refresh in viewModelScope and stores the data in pickupPromoResult. Errors are
 * sorted by source type. Most kinds fill pickupPromoDetails, while Deferred writes to
 * ondemandPromoDetails, Empty to pickupDeliveryOrderId, Cancelled to ondemandOrderError and
 * NoNetwork to orderError. Several of these holders are shared with the on-demand job.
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

internal class CreatePickupDeliveryOrderJob(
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
        // The arguments are passed by position in constructor order. contactPhone, contactName,
        // note and scheduledTime are all Strings, so their order is not checked by the compiler.
        when (val result = viewModel.createPickupDeliveryOrderUsecase.createOrder(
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
                // The account refresh is started as a separate coroutine and is not awaited, so a
                // failure in it does not affect the order outcome published next.
                viewModel.viewModelScope.launch { viewModel.accountInfousecase.fetchAccountInfo() }
                // The result is published without waiting for the refresh, so the updated account
                // data can arrive after observers react to the order.
                viewModel.pickupPromoResult.value = result.data
            }
            is Outcome.Error -> when (result.error.source) {
                is FetchState.Pending -> viewModel.pickupPromoDetails.value = result.error.message
                is FetchState.Empty -> viewModel.pickupDeliveryOrderId.value = result.error.message
                is FetchState.Halted -> viewModel.pickupPromoDetails.value = result.error.message
                is SyncState.Deferred -> viewModel.ondemandPromoDetails.value = result.error.message
                is ResultState.Accepted -> viewModel.pickupPromoDetails.value = result.error.message
                is ResultState.Rejected -> viewModel.pickupPromoDetails.value = result.error.message
                is FetchState.Cancelled -> viewModel.ondemandOrderError.value = result.error.message
                is FetchState.NoNetwork -> viewModel.orderError.value = result.error.message
            }
        }
    }
}
