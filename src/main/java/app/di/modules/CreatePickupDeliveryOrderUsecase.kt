/*
 * Submits a pickup-and-delivery checkout through OrderApi and wraps the repository Result in the
 * UseCase Outcome type. createOrder first checks the tip string. It then sends the customer id
 * from UserPreferences, the first two addresses, the service with its mapped options and, when one
 * is chosen, the vehicle type with its option list. The server reply decides whether the result is
 * success or error.
 */
package app.di.modules

import app.api.OrderApi
import app.data.UserPreferences
import app.delivery.client.AndroidApplication
import app.model.CreateOrderResponseModel
import app.model.NewOrderAddressModel
import app.model.PaymentCardInfoModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.order.OptionListBuilder
import app.order.ServiceOptionMapper
import app.prefs.ResourceUtils
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import app.util2.SyncState
import ph.vroomvroom.R

class CreatePickupDeliveryOrderUsecase constructor(
    val pickupDeliveryOrderRepo: OrderApi,
    val customerLocalRepo: UserPreferences
) : UseCase() {
    suspend fun createOrder(
        vehicleTypeId: String,
        vehicleType: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel,
        other: String,
        paymentCard: PaymentCardInfoModel?,
        email: String,
        promoCode: String,
        scheduled: Boolean,
        tip: String
    ): Outcome<CreateOrderResponseModel> {
        // A tip that was entered but cannot be parsed is rejected before calling the server
        if (tip.isNotEmpty()) {
            tip.toDoubleOrNull() ?: return error(
                buildError(
                    SyncState.Deferred,
                    AndroidApplication.appContext?.let { ResourceUtils.getString(AndroidApplication.appContext!!, R.string.priceInvalid) }
                        ?: ""
                )
            )
        }
        // Needs at least two addresses: indexes 0 and 1 are sent, any further entries are ignored,
        // and fewer than two throws IndexOutOfBoundsException.
        val response = pickupDeliveryOrderRepo.submitCheckout(
            customerLocalRepo.getId(),
            other,
            paymentCard,
            email,
            addresses[0],
            addresses[1],
            service.id,
            ServiceOptionMapper().buildServiceOptions(service),
            if (vehicleTypeId.isNotEmpty() && vehicleType != null) vehicleTypeId else null,
            if (vehicleTypeId.isNotEmpty() && vehicleType != null) {
                OptionListBuilder().buildOptionList(vehicleType.options)
            } else {
                null
            },
            promoCode = promoCode,
            isScheduled = scheduled,
            codAmount = tip
        )
        return when (response) {
            is Result.Error -> error(response.error)
            is Result.Success -> success(response.data)
        }
    }
}
