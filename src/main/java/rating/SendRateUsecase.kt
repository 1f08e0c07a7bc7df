/*
 * Submits a rating and comment for an order, together with the stored user id. A successful
 * response is accepted only when it is an on-demand order whose status is "Done". Such an order
 * goes through OrderStatusMapper with the injected time-slot provider and is then returned. Any
 * other successful response becomes a FetchState.Locked error with a localized failure message.
 * Remote failures pass through unchanged.
 */
package rating

import app.delivery.client.AndroidApplication
import app.address.data.AddressApi
import app.data.UserPreferences
import app.model.OndemandOrderModel
import app.model.OrderModel
import app.order.OrderStatusMapper
import app.result.Outcome
import app.result.Result.Error as Failure
import app.result.Result.Success
import app.timeslot.TimeSlotProvider
import app.util2.FetchState
import app.prefs.ResourceUtils
import ph.vroomvroom.R
import usecase.UseCase

class SendRateUsecase(
    val orderRepo: AddressApi,
    val customerLocalRepo: UserPreferences,
    val date: TimeSlotProvider
) : UseCase() {
    suspend fun sendRate(
        id: String,
        rate: Int,
        comment: String
    ): Outcome<OrderModel> {

        val paymentToken = customerLocalRepo.getId()


        return when (val resultVal =
                orderRepo.getDeliveryQuote(id, rate, comment, paymentToken)) {

            is Success -> {

                val data = resultVal.data

                // The string match is exact and case-sensitive. For example, an OndemandOrderModel
                // with status "Pending", or an OrderModel that is not on-demand, falls to the else
                // branch.
                if (data is OndemandOrderModel && data.status == "Done") {

                    // The mapper's return value is not used, so the same data object is returned
                    // below.
                    OrderStatusMapper(
                        date
                    ).applyOrderDetails(data)

                    Outcome.Success(data)

                } else {
                    // With no application context the message is an empty string, so the error is
                    // still built.
                    val error = buildError(
                        FetchState.Locked,
                        AndroidApplication.appContext?.let { ResourceUtils.getString(it, R.string.failedRequest) } ?: ""
                    )

                    Outcome.Error(error)
                }
            }

            is Failure -> Outcome.Error(resultVal.error)
        }

    }


}
