package usecase

import usecase.UseCase
import app.data.UserPreferences as CustomerLocalRepo
import app.order.OrderStatusMapper
import app.model.OndemandOrderModel
import app.model.PaymentCardInfoModel
import app.remote.RemoteApi as OndemandOrderRepo
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider as DateProvider

/**
 * Use case for changing the payment type of on demand order
 *
 * Makes a call to a repo to make change to order
 * Applies the order details mapper to the returned Order model and returns it
 *
 * @param customerLocalRepo Repo for accessing customer information
 * @param ondemandOrderRepo Repo for making ondemand order requests
 * @param date Used to get the date
 */
class ChangeOndemandOrderPaymentTypeUsecase(
    val customerLocalRepo: CustomerLocalRepo,
    val ondemandOrderRepo: OndemandOrderRepo,
    val date: DateProvider
): UseCase()
{
    suspend fun changeOndemandOrderPaymentType(
        orderId: String,
        paymentMethod: String,
        cardInfo: PaymentCardInfoModel?,
        paymentSide: String): Outcome<OndemandOrderModel>
    {
        // The payment method, card info and payment side are passed to the repo unchecked. The
        // customer id is taken from the local repo at call time. Any repo error becomes an
        // Outcome.Error with the same error.
        return when(val result = ondemandOrderRepo.placeOrder(customerLocalRepo.id, orderId, paymentMethod, cardInfo, paymentSide)){
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> {
                // Only result.data is returned, and the mapper's own return value is dropped.
                // Status details must therefore be written into that same model.
                OrderStatusMapper(date).applyOrderDetails(result.data as OndemandOrderModel)
                Outcome.Success(result.data as OndemandOrderModel)
            }
        }
    }
}
