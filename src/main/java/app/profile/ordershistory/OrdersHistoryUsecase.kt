/*
 * Fetches one page of the current user's order history and prepares it for display: on-demand and
 * pickup-delivery entries each get a formatted date and a status colour, and then the same list is
 * returned as a success.
 */
package app.profile.ordershistory

import app.address.data.AddressApi
import app.data.UserPreferences
import app.model.OndemandOrderHistoryModel
import app.model.OrderModel2
import app.model.PickupDeliveryOrderHistoryModel
import app.order.CompletedOrderMapper
import app.order.OrderStatusMapper
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider
import usecase.UseCase

class OrdersHistoryUsecase(
    private val orderRepo: AddressApi,
    private val customerLocalRepo: UserPreferences,
    private val date: TimeSlotProvider
) : UseCase() {

    suspend fun getOrders(page: Int): Outcome<ArrayList<OrderModel2>> {
        // The page size is fixed at 15 per call, and the stored user id selects whose orders are
        // read.
        return when (val resource =
            orderRepo.searchAreas(customerLocalRepo.getId(), page, 15)) {
            is Result.Success -> {
                for (element in resource.data) {
                    when (element) {
                        is OndemandOrderHistoryModel -> {
                            // Entries are updated in place; the !! throws if formatDate returns
                            // null, which aborts the whole page.
                            element.date =
                                date.formatDate("dd MMM HH:mm", element.createdAt)!!
                            // On-demand orders get their status colour from OrderStatusMapper and
                            // pickup-delivery ones from CompletedOrderMapper, with a new mapper
                            // built for each element.
                            element.textColor = OrderStatusMapper().statusColor(
                                element.status
                            )
                        }
                        is PickupDeliveryOrderHistoryModel -> {
                            element.date =
                                date.formatDate("dd MMM HH:mm", element.createdAt)!!
                            element.textColor = CompletedOrderMapper().statusColor(
                                element.status
                            )
                        }
                        else -> {}
                    }
                }

                // Returns the list it received, now mutated; entries of other types pass through
                // untouched.
                Outcome.Success(resource.data)
            }
            is Result.Error -> Outcome.Error(
                resource.error
            )
        }
    }
}
