/*
 * Applies a promo code to an on-demand order by sending the code, the order id and the stored
 * customer id to the remote fetchOrder call. It then runs an OrderStatusMapper, built on the time
 * slot provider, over the returned order before handing it back. A remote error is passed through
 * unchanged.
 */
package usecase

import app.data.UserPreferences
import app.model.OndemandOrderModel
import app.order.OrderStatusMapper
import app.result.Outcome
import app.result.Result
import app.remote.RemoteApi
import app.timeslot.TimeSlotProvider
import usecase.UseCase

class SetOndemandOrderPromoCode(
    private val ondemandOrderRepo: RemoteApi,
    private val customerLocalRepo: UserPreferences,
    private val date: TimeSlotProvider
) : UseCase() {
    suspend fun setOndemandOrderPromoCode(promoCode: String, orderId: String): Outcome<OndemandOrderModel> =
        when (val result =
            ondemandOrderRepo.fetchOrder(
                promoCode,
                orderId,
                customerLocalRepo.getId()
            )) {
            is Result.Success -> {
                // The cast requires the success data to be an OndemandOrderModel. Any other type
                // throws ClassCastException instead of producing Outcome.Error, and a new mapper
                // is built on every call.
                val order = result.data as OndemandOrderModel
                OrderStatusMapper(
                    date
                ).applyOrderDetails(order)
                Outcome.Success(order)
            }

            is Result.Error -> Outcome.Error(result.error)

        }

}
