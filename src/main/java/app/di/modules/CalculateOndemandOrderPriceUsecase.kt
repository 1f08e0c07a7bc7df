/*
 * Prices an on-demand order. It splits the address list into a first stop and the rest, and builds
 * the service options. Only when both a quantity and a vehicle type are given does it also build
 * the vehicle option list. It then sends all of this to updateAddress and re-wraps the returned
 * Result as an Outcome.
 */
package app.di.modules

import app.data.UserPreferences
import app.model.NewOrderAddressModel
import app.model.CalculateOrderPriceResponseModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.order.OptionListBuilder
import app.order.ServiceOptionMapper
import app.remote.RemoteApi
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import java.util.ArrayList

class CalculateOndemandOrderPriceUsecase(
    private val ondemandOrderRepo: RemoteApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    suspend fun calculateOndemandOrderPrice(
        quantity: String,
        item: VehicleTypeModel?,
        locations: ArrayList<NewOrderAddressModel>,
        category: ServiceModel,
        message: String,
        isAsap: Boolean
    ): Outcome<CalculateOrderPriceResponseModel> {
        val firstLocation = locations[0]
        // Removes that stop from the caller's own list, so the caller sees the list shrink; an
        // empty list throws on the line above.
        locations.removeAt(0)

        val customerId = customerLocalRepo.id
        val serviceId = category.id
        val selectedOptions = ServiceOptionMapper().buildServiceOptions(category)
        // Quantity "3" with a non-null item gives vehicleId "3" plus that item's options; an empty
        // quantity or a null item leaves both null.
        val vehicleId = if (quantity.isNotEmpty() && item != null) quantity else null
        val optionList = if (quantity.isNotEmpty() && item != null) {
            OptionListBuilder().buildOptionList(item.options)
        } else null

        return when (val result = ondemandOrderRepo.updateAddress(
            customerId, firstLocation, locations, serviceId, selectedOptions,
            vehicleId, optionList, message, isAsap
        )) {
            is Result.Success -> Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }
    }

}
