/*
 * Asks OrderApi, through placeOrder, for a price check of a pickup-and-delivery order with a promo
 * code and returns the reply as an Outcome. The request carries the customer id, the first two
 * addresses, the service options and, when one is chosen, the vehicle type and its option list.
 */
package app.di.modules

import app.api.OrderApi
import app.data.UserPreferences
import app.model.CalculateOrderPriceResponseModel
import app.model.NewOrderAddressModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.order.OptionListBuilder
import app.order.ServiceOptionMapper
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class VerifyPickupDeliveryOrderPromoCodeUsecase constructor(
    val pickupDeliveryOrderRepo: OrderApi,
    val customerLocalRepo: UserPreferences
) : UseCase() {
    suspend fun verifyPromoCode(
        vehicleTypeId: String,
        vehicleType: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel,
        promoCode: String,
        scheduled: Boolean
    ): Outcome<CalculateOrderPriceResponseModel> {
        val response =
            pickupDeliveryOrderRepo.placeOrder(
                customerLocalRepo.getId(),
                addresses[0],
                addresses[1],
                serviceId = service.id,
                options = ServiceOptionMapper().buildServiceOptions(service),
                vehicleId = if (vehicleTypeId.isNotEmpty() && vehicleType != null) vehicleTypeId else null,
                vehicleOptions = if (vehicleTypeId.isNotEmpty() && vehicleType != null) {
                    OptionListBuilder().buildOptionList(vehicleType.options)
                } else {
                    null
                },
                promoCode = promoCode,
                scheduled = scheduled
            )
        return when (response) {
            is Result.Error -> error(response.error)
            is Result.Success -> success(response.data)
        }
    }
}
