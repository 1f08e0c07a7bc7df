package app.orderdetails.viewmodel

import androidx.lifecycle.viewModelScope
import app.result.Outcome
import kotlinx.coroutines.launch

/**
 * Asks for the driver's position on the order; a success posts it to driverTracking, an error keeps
 * the last position.
 */
fun OrderDetailsViewModel.trackDriver(orderId: String) {
    // viewModelScope runs on the main thread and is cancelled with the view model, so value can be
    // set directly.
    viewModelScope.launch {
        val result = trackOrderDriver.trackDriver(orderId)
        if (result is Outcome.Success) {
            // A success must carry data; null here throws inside the coroutine.
            driverTracking.value = result.data!!
        }
    }
}
