package app.orders.dispatch

import android.content.ContentUris
import android.net.Uri
import android.provider.CalendarContract
import app.address.data.AddressApi
import app.address.data.AddressStore
import app.data.UserPreferences
import app.delivery.client.AndroidApplication
import app.model.CalenderEventModel
import app.model.EditableOrderModel
import app.model.OndemandOrderListModel
import app.model.PickupDeliveryOrderListModel
import app.order.CompletedOrderMapper
import app.order.OrderStatusMapper
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import usecase.UseCase

/**
 * The date provider is taken only as a constructor parameter and is not kept as a property, so no
 * member can reach it.
 */
class OrdersUseCase(    val orderRepo: AddressApi,
                        val customerLocalRepo: UserPreferences,
                        date: TimeSlotProvider,
                        val orderLocalRepo: AddressStore) : UseCase() {
    /*
        load the customer's orders
     */
    suspend fun getOrders(): Outcome<ArrayList<EditableOrderModel>> {

        // Orders are listed for the id stored in user preferences; a failed call becomes an
        // Outcome.Error with no calendar cleanup.
        return when (val result = orderRepo.listFloors(customerLocalRepo.getId())) {

            /*
                successful response
             */
            is Result.Success -> {
                // Ids of orders still scheduled; calendar events whose order id is not in this
                // list get removed.
                var scheduleOrderIdList: ArrayList<String> =  arrayListOf()
                val orders: ArrayList<EditableOrderModel> = result.data

                /*
                    set the text color for each item in our list and collect the scheduled order ids
                 */
                orders.forEach {
                    // Each order type takes its colour from its own status mapper; any other
                    // subtype keeps its colour and never adds to the list.
                    when(it) {
                        is OndemandOrderListModel  -> {
                            it.textColor = OrderStatusMapper().statusColor(it.getStatus())
                            if (it.isScheduled()) {
                                scheduleOrderIdList.add(it.getId())
                            }
                        }
                        is PickupDeliveryOrderListModel -> {
                            it.textColor = CompletedOrderMapper().statusColor(it.getStatus())
                            if (it.isScheduled()) {
                                scheduleOrderIdList.add(it.getId())
                            }
                        }

                    }
                }

                // remove calendar events of orders that are no longer scheduled
                withContext(Dispatchers.IO, CalendarSyncAction(scheduleOrderIdList, this))

                /*
                    return outcome success with order as it's value
                 */
               
                Outcome.Success(orders)
            }

            /*
                error response
             */
            is Result.Error -> {
                Outcome.Error(result.error)
            }
        }

    }

    /**
     * Deletes the device calendar event by its id and then removes the model from the local
     * store; any failure is printed and swallowed.
     */
    fun deleteCalendarEvent(model: CalenderEventModel) {
        try {
            val uri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, model.eventId)
            // With no app context the delete call is skipped, but the model is still removed from
            // the store.
            AndroidApplication.appContext?.contentResolver?.delete(uri, null, null)

            orderLocalRepo.remove(model)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
