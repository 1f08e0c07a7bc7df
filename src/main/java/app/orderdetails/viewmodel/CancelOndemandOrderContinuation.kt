/*
 * Cancels an on-demand order for the order-details view model. The use case's result is split into
 * two LiveData streams that the screen observes: the cancelled order is posted to
 * cancelledOndemandOrder, and an error message is posted to cancelOndemandResult.
 */
package app.orderdetails.viewmodel

import androidx.lifecycle.viewModelScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch

fun OrderDetailsViewModel.cancelOndemandlOrder(orderId: String) {
    viewModelScope.launch {
        when (val result = cancelOndemandOrderUsecase.cancelOndemandOrder(orderId)) {
            is Outcome.Success -> {
                cancelledOndemandOrder.value = result.data!!
            }

            is Outcome.Error -> {
                // Every matched source posts the same message. A source that matches none of these
                // five branches posts nothing.
                when (result.error.source) {
                    is FetchState.Invalid -> {
                        cancelOndemandResult.value = result.error.message
                    }

                    is FetchState.Aborted -> {
                        cancelOndemandResult.value = result.error.message
                    }

                    is FetchState.Halted -> {
                        cancelOndemandResult.value = result.error.message
                    }

                    is ResultState.Accepted -> { cancelOndemandResult.value = result.error.message }
                    is ResultState.Rejected -> { cancelOndemandResult.value = result.error.message }
                }
            }
        }
    }
}
