/*
 * Applies a promo code to an on-demand order. The order id and text go to the use case, and the
 * updated order is posted to setOndemandOrder. An Empty, Halted, Accepted or Rejected error posts
 * its message to setOndemandPromoResult.
 */
package app.orderdetails.viewmodel

import androidx.lifecycle.viewModelScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch

fun OrderDetailsViewModel.setOndemandOrderPromoCode(orderId: String, text: String) {
    viewModelScope.launch {
        when (val result = setOndemandOrderPromoCode.setOndemandOrderPromoCode(orderId, text)) {
            is Outcome.Success -> {
                setOndemandOrder.value = result.data!!
            }

            is Outcome.Error -> {
                // Any other error source is dropped, which leaves setOndemandPromoResult
                // unchanged.
                when (result.error.source) {
                    is FetchState.Empty -> {
                        setOndemandPromoResult.value = result.error.message
                    }

                    is FetchState.Halted -> {
                        setOndemandPromoResult.value = result.error.message
                    }

                    is ResultState.Accepted -> { setOndemandPromoResult.value = result.error.message }
                    is ResultState.Rejected -> { setOndemandPromoResult.value = result.error.message }
                }
            }
        }
    }
}
