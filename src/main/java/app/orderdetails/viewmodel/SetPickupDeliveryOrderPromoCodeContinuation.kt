/*
 * Applies a promo code to a pickup or delivery order with the same flow as the on-demand version.
 * The updated order is posted to setPickupDeliveryOrder, and error messages go to
 * setPickupPromoResult.
 */
package app.orderdetails.viewmodel

import androidx.lifecycle.viewModelScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch

fun OrderDetailsViewModel.setPickupDeliveryOrderPromoCode(orderId: String, text: String) {
    viewModelScope.launch {
        when (val result = setPickupDeliveryOrderPromoCode.setPickupDeliveryOrderPromoCode(orderId, text)) {
            is Outcome.Success -> {
                // Setting value directly is valid because viewModelScope dispatches on the main
                // thread. A success must carry non-null data, or the !! throws.
                setPickupDeliveryOrder.value = result.data!!
            }

            is Outcome.Error -> {
                when (result.error.source) {
                    is FetchState.Empty -> {
                        setPickupPromoResult.value = result.error.message
                    }

                    is FetchState.Halted -> {
                        setPickupPromoResult.value = result.error.message
                    }

                    is ResultState.Accepted -> { setPickupPromoResult.value = result.error.message }
                    is ResultState.Rejected -> { setPickupPromoResult.value = result.error.message }
                }
            }
        }
    }
}
