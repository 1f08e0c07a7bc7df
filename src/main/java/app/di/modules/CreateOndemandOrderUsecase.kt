/*
 * Places an on-demand order. A non-empty tip that does not parse as a number is rejected at once
 * with a Deferred error. Otherwise the first address is split from the rest and the service and
 * vehicle options are built. Everything, including type, payment card, note and tip, then goes to
 * saveAddress, whose Result is re-wrapped as an Outcome.
 */
package app.di.modules

import app.delivery.client.AndroidApplication
import app.data.UserPreferences
import app.model.CreateOrderResponseModel
import app.model.NewOrderAddressModel
import app.model.PaymentCardInfoModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.order.OptionListBuilder
import app.order.ServiceOptionMapper
import app.prefs.ResourceUtils
import app.remote.RemoteApi
import app.result.Outcome
import app.result.Result
import kotlin.text.toDoubleOrNull
import ph.vroomvroom.R
import app.util2.SyncState
import usecase.UseCase
import java.util.ArrayList

class CreateOndemandOrderUsecase(
    private val orderRepo: RemoteApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    suspend fun createOrder(
        quantity: String,
        item: VehicleTypeModel?,
        locations: ArrayList<NewOrderAddressModel>,
        category: ServiceModel,
        type: String,
        paymentCard: PaymentCardInfoModel?,
        message: String,
        note: String,
        isAsap: Boolean,
        tip: String
    ): Outcome<CreateOrderResponseModel> {

        // A non-empty tip must be a valid price
        if (tip.isNotEmpty() && tip.toDoubleOrNull() == null) {
            // The error text comes from the priceInvalid string resource when an app context
            // exists, and falls back to an empty message otherwise. For example, tip "abc" stops
            // here, while "" and "12.5" go on.
            return Outcome.Error(
                buildError(
                    SyncState.Deferred,
                    AndroidApplication.appContext?.let {
                        ResourceUtils.getString(it, R.string.priceInvalid)
                    } ?: ""
                )
            )
        }

        val firstLocation = locations[0]
        // Takes the first stop out of the caller's list, so that list is changed; an empty list
        // throws on the line above.
        locations.removeAt(0)

        val customerId = customerLocalRepo.id
        val serviceId = category.id
        val selectedOptions = ServiceOptionMapper().buildServiceOptions(category)
        val vehicleId = if (quantity.isNotEmpty() && item != null) quantity else null
        val optionList = if (quantity.isNotEmpty() && item != null) {
            OptionListBuilder().buildOptionList(item.options)
        } else null

        return when (val result = orderRepo.saveAddress(
            customerId, type, paymentCard, message, firstLocation, locations,
            serviceId, selectedOptions, vehicleId, optionList, note, isAsap, tip
        )) {
            is Result.Success -> Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }
    }

}
