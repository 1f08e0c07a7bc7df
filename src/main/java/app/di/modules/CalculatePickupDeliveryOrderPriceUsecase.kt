/*
 * Prices a pickup-and-delivery order. It takes the first two addresses as the two stops and builds
 * the service options. Only when both a quantity and a vehicle type are present does it also build
 * the vehicle option list. It then sends everything through createOrder and converts the returned
 * Result into an Outcome.
 */
package app.di.modules

import app.data.UserPreferences
import app.model.NewOrderAddressModel
import app.model.CalculateOrderPriceResponseModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.order.OptionListBuilder
import app.order.ServiceOptionMapper
import app.api.OrderApi
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import java.util.ArrayList

class CalculatePickupDeliveryOrderPriceUsecase(
    private val pickupDeliveryOrderRepo: OrderApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    suspend fun calculatePickupDeliveryOrderPrice(
        quantity: String,
        item: VehicleTypeModel?,
        locations: ArrayList<NewOrderAddressModel>,
        category: ServiceModel,
        message: String,
        isAsap: Boolean
    ): Outcome<CalculateOrderPriceResponseModel> {
        val customerId = customerLocalRepo.id
        val firstLocation = locations[0]
        // Needs at least two addresses or this indexing throws. Unlike the on-demand pricing, the
        // list is only read, not modified, and any entries after the second are not sent.
        val secondLocation = locations[1]

        val serviceId = category.id
        val selectedOptions = ServiceOptionMapper().buildServiceOptions(category)
        val vehicleId = if (quantity.isNotEmpty() && item != null) quantity else null
        val optionList = if (quantity.isNotEmpty() && item != null) {
            OptionListBuilder().buildOptionList(item.options)
        } else null

        return when (val result = pickupDeliveryOrderRepo.createOrder(
            customerId, firstLocation, secondLocation, serviceId, selectedOptions,
            vehicleId, optionList, message, isAsap
        )) {
            is Result.Success -> Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }
    }

}
