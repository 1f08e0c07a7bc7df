package usecase

import app.delivery.client.AndroidApplication
import usecase.UseCase
import app.data.UserPreferences as CustomerLocalRepo
import app.order.CompletedOrderMapper
import app.order.OrderStatusMapper
import app.model.OndemandOrderModel
import app.model.OrderModel
import app.model.PickupDeliveryOrderModel
import app.address.data.AddressApi as OrderRepo
import ph.vroomvroom.R
import app.result.Outcome
import app.result.Result
import app.util2.FetchState
import app.timeslot.TimeSlotProvider as DateProvider
import app.prefs.ResourceUtils

/**
 * Use case for getting all available details of an Ondemand or Pickup/Delivery order
 *
 * Gets the model
 * Checks to see if details are from Ondemand or Pickup/Delivery order
 * Applies the matching order details mapper
 * Returns the updated Order Model
 *
 * @param orderRepo Repo for making order requests
 * @param customerLocalRepo Repo for accessing customer information
 * @param date Used to get the date
 */
class OrderDetailsUsecase(
   val orderRepo: OrderRepo,
    val customerLocalRepo: CustomerLocalRepo,
    val date: DateProvider
    ): UseCase()
{
    /**
     * Any OrderModel that is neither ondemand nor pickup/delivery turns into an error even though
     * the repo call succeeded. The message comes from a string resource, or a fallback when there
     * is no app context.
     */
    suspend fun getOrderInfo(orderId: String): Outcome<OrderModel> {
        return when(val result = orderRepo.getOrder(orderId, customerLocalRepo.id)) {
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> {

                // The type checks pick the mapper. Ondemand orders get OrderStatusMapper and
                // pickup/delivery orders get CompletedOrderMapper. The early returns keep the
                // error below from running for these two types.
                if(result.data is OndemandOrderModel){
                    OrderStatusMapper(date).applyOrderDetails(result.data)
                    return Outcome.Success(result.data)
                }
                else if (result.data is PickupDeliveryOrderModel){

                    // As on the ondemand path, the mapper's return value is unused and the same
                    // result.data object is returned.
                    CompletedOrderMapper(date).applyOrderDetails(result.data)
                    return Outcome.Success(result.data)
                }

                // Neither order type: report a failed request
                Outcome.Error(
                    buildError(FetchState.Killed, AndroidApplication.appContext?.let { ResourceUtils.getString(it,
                        R.string.failedRequest) } ?: "")
                )
            }
        }
    }
}
