/*
 * Asks RemoteApi for a price check of an on-demand order with a promo code and returns the reply
 * as an Outcome. verifyPromoCode splits the address list and adds the customer id, the service
 * options and the optional vehicle data. It maps the repository Result directly to success or
 * error.
 */
package app.di.modules

import app.data.UserPreferences
import app.model.CalculateOrderPriceResponseModel
import app.model.NewOrderAddressModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.order.OptionListBuilder
import app.order.ServiceOptionMapper
import app.remote.RemoteApi
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class VerifyOndemandOrderPromoCodeUsecase constructor(
    val ondemandOrderRepo: RemoteApi,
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
        // The first address is sent separately; the rest follow as the remaining list
        val destinationAddress = addresses[0]
        // This shortens the caller's list itself, so after the call the list no longer holds the
        // first address. An empty list throws here.
        addresses.removeAt(0)

        val response =
            ondemandOrderRepo.createAddress(
                customerLocalRepo.getId(),
                destinationAddress,
                addresses,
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
