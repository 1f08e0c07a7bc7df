/*
 * Loads the event list for one order and exposes either the list or an error through LiveData.
 * loadEvents starts a coroutine in viewModelScope, so the coroutine is cancelled when the
 * ViewModel is cleared. It asks EventsUsecase for the order's events, then posts a success to
 * events or some error kinds to errorState.
 */
package app.orders.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.EventModel
import app.result.ErrorDetails
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.usecase.events.EventsUsecase
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch

class EventsViewModel(private val eventsUsecase: EventsUsecase) : BaseViewModel() {

    // Observable list of events
    val events = MutableLiveData<ArrayList<EventModel>?>()

    // Observable error state for capturing error details
    val errorState = MutableLiveData<ErrorDetails?>()

    fun loadEvents(orderId: String) {
        viewModelScope.launch {
            // Only Halted, Accepted and Rejected error sources reach errorState; any other source
            // leaves both fields as they were.
            when (val result: Outcome<ArrayList<EventModel>> = eventsUsecase.getOrderEvents(orderId)) {
                is Outcome.Success -> {
                    // A Success must carry data here, because a null payload throws at this line.
                    events.value = result.data!!
                }
                is Outcome.Error -> when (result.error.source) {
                    is FetchState.Halted -> errorState.value = result.error
                    is ResultState.Accepted -> errorState.value = result.error
                    is ResultState.Rejected -> errorState.value = result.error
                    else -> {
                        // Other error sources are not reported
                    }
                }
            }
        }
    }
}
