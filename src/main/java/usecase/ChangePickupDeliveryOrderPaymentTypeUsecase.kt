package usecase

import usecase.UseCase
import app.data.UserPreferences as CustomerLocalRepo
import app.order.CompletedOrderMapper
import app.model.PaymentCardInfoModel
import app.model.PickupDeliveryOrderModel
import app.api.OrderApi as PickupDeliveryOrderRepo
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider as DateProvider

/**
 * Use case for changing the payment type of pickup delivery order
 *
 * @param customerLocalRepo Repo for accessing customer information
 * @param pickupDeliveryOrderRepo Repo for making pickup delivery order requests
 * @param date Used to get the date
 */
class ChangePickupDeliveryOrderPaymentTypeUsecase(
    val customerLocalRepo: CustomerLocalRepo,
    val pickupDeliveryOrderRepo: PickupDeliveryOrderRepo,
    val date: DateProvider): UseCase()
{
    suspend fun changePickupDeliveryOrderPaymentType(
        orderId: String,
        paymentMethod: String,
        cardInfo: PaymentCardInfoModel?,
        paymentSide: String
    ): Outcome<PickupDeliveryOrderModel>
    {
        // The arguments are forwarded unchecked, and the customer id is read from the local repo
        // when called. Repo errors are passed through. The mapper here is CompletedOrderMapper,
        // matching the pickup/delivery cancel path.
        return when(val result = pickupDeliveryOrderRepo.changePickupDeliveryOrderPaymentType(customerLocalRepo.id, orderId, paymentMethod, cardInfo, paymentSide)){
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> {
                // The mapper's return value is ignored and result.data is returned, so the mapper
                // has to update that object in place.
                CompletedOrderMapper(date).applyOrderDetails(result.data as PickupDeliveryOrderModel)
                Outcome.Success(result.data as PickupDeliveryOrderModel)
            }
        }
    }
}
