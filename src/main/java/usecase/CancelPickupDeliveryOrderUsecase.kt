package usecase

import usecase.UseCase
import app.data.UserPreferences as CustomerLocalRepo
import app.order.CompletedOrderMapper
import app.model.PickupDeliveryOrderModel
import app.api.OrderApi as PickupDeliveryOrderRepo
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider as DateProvider

/**
 * Use case for cancelling a pickup delivery order
 *
 * @param pickupDeliveryOrderRepo Repo for making pickup delivery order requests
 * @param customerLocalRepo Repo for accessing customer information
 * @param date Used to get the date
 */
class CancelPickupDeliveryOrderUsecase(
    val pickupDeliveryOrderRepo: PickupDeliveryOrderRepo,
    val customerLocalRepo: CustomerLocalRepo,
    val date: DateProvider): UseCase()
{

    suspend fun cancelPickupDeliveryOrder(orderId: String): Outcome<PickupDeliveryOrderModel> {
        // The customer id comes from the local repo on each call, and repo errors are forwarded
        // without change. Pickup/delivery orders use CompletedOrderMapper, not OrderStatusMapper.
        return when(val result = pickupDeliveryOrderRepo.cancelPickupDeliveryOrder(customerLocalRepo.id, orderId)){
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> {
                // The mapper result is discarded and result.data is returned, so the mapper must
                // update that object in place.
                CompletedOrderMapper(date).applyOrderDetails(result.data as PickupDeliveryOrderModel)
                return Outcome.Success(result.data as PickupDeliveryOrderModel)
            }
        }
    }
}
