/*
 * Asks the on-demand price use case for a price, using the values captured at construction, and
 * publishes the outcome to observable holders on the view model. A success stores the returned
 * data in ondemandPrice. An error is sorted by the runtime type of its source, and each kind is
 * written to its own holder for observers to react to. run suspends, so it must be called from a
 * coroutine.
 */
package app.neworder

import app.model.NewOrderAddressModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.util2.FetchState
import app.util2.ResultState
import app.result.Outcome

internal class CalculateOndemandPriceJob(
    private val viewModel: NewOrderViewModel,
    private val restaurantId: String,
    private val vehicleType: VehicleTypeModel?,
    private val orderItems: ArrayList<NewOrderAddressModel>,
    private val service: ServiceModel,
    private val note: String,
    private val isScheduled: Boolean
) {
    suspend fun run() {
        // The six arguments are passed by position in the same order as the constructor
        // parameters, so reordering either list silently swaps values of the same type.
        when (val result = viewModel.calculateOndemandOrderPriceUsecase.calculateOndemandOrderPrice(
            restaurantId,
            vehicleType,
            orderItems,
            service,
            note,
            isScheduled
        )) {
            is Outcome.Success -> viewModel.ondemandPrice.value = result.data
            is Outcome.Error -> when (result.error.source) {
                is FetchState.Pending -> {
                    // Pending is the only source that sets isServiceUnavailable to true. Every map
                    // carries the error text under the key message.
                    viewModel.ondemandOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to true)
                }
                is FetchState.Empty -> viewModel.ondemandOrderId.value = result.error.message
                is ResultState.Accepted -> {
                    // Accepted, Rejected and Halted all build the same map with the flag set to
                    // false, so observers of ondemandOrderParams see only the message differ
                    // between them.
                    viewModel.ondemandOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to false)
                }
                is ResultState.Rejected -> {
                    viewModel.ondemandOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to false)
                }
                is FetchState.Halted -> {
                    viewModel.ondemandOrderParams.value = hashMapOf("message" to result.error.message, "isServiceUnavailable" to false)
                }
            }
        }
    }
}
