package app.usecase.events

import app.api.OrderApi
import usecase.UseCase
import app.data.UserPreferences
import app.model.EventModel
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider

class EventsUsecase(
    private val pickupDeliveryOrderRepo: OrderApi,
    private val customerLocalRepo: UserPreferences,
    private val date: TimeSlotProvider
): UseCase(){

    /**
     * The events of order token, asked for as the customer stored in UserPreferences.
     */
    suspend fun getOrderEvents(token:String) : Outcome<ArrayList<EventModel>>{

        //get the events of the order
        return when(val result = pickupDeliveryOrderRepo.fetchOrders(customerLocalRepo.getId(), token)){
            is Result.Success ->  {
                val eventModel = result.data

                //format each event time for display
                for(event in eventModel){
                    // The !! throws if formatDate returns null for an event's createdAt, failing
                    // the whole call instead of skipping that event.
                    val modifiedEvent = date.formatDate(
                        "dd MMM HH:mm",
                        event.createdAt
                    )!!
                    // Events are modified in place, so the returned list holds the same objects
                    // with subtitle overwritten.
                    event.subtitle = modifiedEvent
                }

                Outcome.Success(eventModel)
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }

}
