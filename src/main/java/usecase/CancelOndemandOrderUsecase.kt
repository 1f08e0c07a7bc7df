package usecase

import usecase.UseCase
import app.data.UserPreferences as CustomerLocalRepo
import app.order.OrderStatusMapper
import app.model.OndemandOrderModel
import app.remote.RemoteApi as OndemandOrderRepo
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider as DateProvider

/**
 * Use case for cancelling (removing) a ondemand order
 *
 * Makes a call to a repo to cancel an order
 * Applies the order details mapper to the returned Order model and returns it
 *
 * @param ondemandOrderRepo Repo for making ondemand order requests
 * @param customerLocalRepo Repo for accessing customer information
 * @param date Used to get the date
 */
class CancelOndemandOrderUsecase(
    val ondemandOrderRepo: OndemandOrderRepo,
    val customerLocalRepo: CustomerLocalRepo,
    val date: DateProvider
    ): UseCase()
{

    suspend fun cancelOndemandOrder(orderId: String): Outcome<OndemandOrderModel> {
        // The customer id is read from the local repo on each call, so the cancel request goes out
        // for whichever customer is stored at that moment. Repo errors are passed through
        // unchanged.
        return when(val result = ondemandOrderRepo.deleteAccount(customerLocalRepo.id, orderId)){
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> {
                // The mapper's return value is not used and result.data itself is returned, so any
                // order details must be set on that same object before it is wrapped.
                OrderStatusMapper(date).applyOrderDetails(result.data as OndemandOrderModel)
                return Outcome.Success(result.data as OndemandOrderModel)
            }
        }
    }
}
