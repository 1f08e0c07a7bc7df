/*
 * Applies a promo code to a pickup-delivery order through verifyCode. Unlike the on-demand case,
 * it passes the stored customer id first, then the code and the order id. It then runs a
 * CompletedOrderMapper, built on the time slot provider, over the returned order and returns that
 * order; errors pass through as Outcome.Error.
 */
package usecase

import app.api.OrderApi
import app.data.UserPreferences
import app.model.PickupDeliveryOrderModel
import app.order.CompletedOrderMapper
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider
import usecase.UseCase

class SetPickupDeliveryOrderPromoCode(
    private val pickupDeliveryOrderRepo: OrderApi,
    private val customerLocalRepo: UserPreferences,
    private val date: TimeSlotProvider
) : UseCase() {
    suspend fun setPickupDeliveryOrderPromoCode(promoCode: String, orderId: String): Outcome<PickupDeliveryOrderModel> =
        when (
            val result =
                pickupDeliveryOrderRepo.verifyCode(
                    customerLocalRepo.getId(),
                    promoCode,
                    orderId
                )
        ) {
            is Result.Success -> {
                // A wrong data type throws ClassCastException rather than becoming Outcome.Error.
                // Any value returned by applyOrderDetails is discarded, so only its effect on the
                // order matters.
                val order = result.data as PickupDeliveryOrderModel
                CompletedOrderMapper(
                    date
                ).applyOrderDetails(order)
                Outcome.Success(order)
            }

            is Result.Error -> Outcome.Error(result.error)

        }

}
