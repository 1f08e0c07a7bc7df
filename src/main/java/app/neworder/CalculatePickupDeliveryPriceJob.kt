/*
 * Asks the pickup-delivery price use case for a price, using the values captured at construction,
 * and publishes the outcome to holders on the view model. A success stores the returned data in
 * pickupDeliveryPrice. An error is sorted by the type of its source. Most kinds fill
 * pickupDeliveryOrderParams with a message and a service-unavailable flag, while an Empty source
 * writes its message to ondemandOrderId, the same holder the on-demand price job uses for that
 * case. run suspends and needs a coroutine caller.
 */
package app.neworder

import app.model.NewOrderAddressModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.util2.FetchState
import app.util2.ResultState
import app.result.Outcome

internal class CalculatePickupDeliveryPriceJob(
    private val viewModel: NewOrderViewModel,
    private val restaurantId: String,
    private val vehicleType: VehicleTypeModel?,
    private val orderItems: ArrayList<NewOrderAddressModel>,
    private val service: ServiceModel,
    private val note: String,
    private val isScheduled: Boolean
) {
    suspend fun run() {
        // The arguments are passed by position in the constructor's order, and the use case is
        // taken from the view model on each call.
        when (val result = viewModel.calculatePickupDeliveryOrderPriceUsecase.calculatePickupDeliveryOrderPrice(
            restaurantId,
            vehicleType,
            orderItems,
            service,
            note,
            isScheduled
        )) {
            is Outcome.Success -> viewModel.pickupDeliveryPrice.value = result.data
            is Outcome.Error -> when (result.error.source) {
                is FetchState.Pending -> {
                    // Only Pending marks the service as unavailable (true). The message key always
                    // holds the error text.
                    viewModel.pickupDeliveryOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to true)
                }
                is FetchState.Empty -> viewModel.ondemandOrderId.value = result.error.message
                is ResultState.Accepted -> {
                    // Accepted, Rejected and Halted produce identical maps apart from the message,
                    // so one observer branch handles all three.
                    viewModel.pickupDeliveryOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to false)
                }
                is ResultState.Rejected -> {
                    viewModel.pickupDeliveryOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to false)
                }
                is FetchState.Halted -> {
                    viewModel.pickupDeliveryOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to false)
                }
            }
        }
    }
}
