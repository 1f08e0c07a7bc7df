/*
 * Cancels a pickup or delivery order for the order-details view model. The use case runs in
 * viewModelScope, so the call is cancelled together with the view model. The returned order is
 * posted to cancelledPickupDeliveryOrder, and the error text is posted to
 * cancelPickupDeliveryResult.
 */
package app.orderdetails.viewmodel

import androidx.lifecycle.viewModelScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch

fun OrderDetailsViewModel.cancelPickupDeliveryOrder(orderId: String) {
    viewModelScope.launch {
        when (val result = cancelPickupDeliveryOrderUsecase.cancelPickupDeliveryOrder(orderId)) {
            is Outcome.Success -> {
                // A success must carry non-null data; otherwise the !! throws inside the coroutine
                // and nothing is posted.
                cancelledPickupDeliveryOrder.value = result.data!!
            }

            is Outcome.Error -> {
                when (result.error.source) {
                    is FetchState.Invalid -> {
                        cancelPickupDeliveryResult.value = result.error.message
                    }

                    is FetchState.Aborted -> {
                        cancelPickupDeliveryResult.value = result.error.message
                    }

                    is FetchState.Halted -> {
                        cancelPickupDeliveryResult.value = result.error.message
                    }

                    is ResultState.Accepted -> { cancelPickupDeliveryResult.value = result.error.message }
                    is ResultState.Rejected -> { cancelPickupDeliveryResult.value = result.error.message }
                }
            }
        }
    }
}
