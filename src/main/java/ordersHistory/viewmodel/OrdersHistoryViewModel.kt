/*
 * Holds order history for a screen. getOrders runs the use case in viewModelScope and publishes
 * either the page's orders or the error to LiveData observers.
 */
package ordersHistory.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.OrderModel2
import app.profile.ordershistory.OrdersHistoryUsecase
import app.result.ErrorDetails
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch

class OrdersHistoryViewModel(
    private val ordersHistoryUsecase: OrdersHistoryUsecase
) : BaseViewModel() {

    /**
     * Each loaded page replaces the previous value instead of being appended to it.
     */
    val orders = MutableLiveData<ArrayList<OrderModel2>>()
    val error = MutableLiveData<ErrorDetails>()

    fun getOrders (page: Int) {
        viewModelScope.launch {
            // Every call launches its own coroutine, so when calls overlap, whichever finishes
            // last sets the value.
            when (val result = ordersHistoryUsecase.getOrders(page)) {
                is Outcome.Success -> {
                    // The !! throws if the success data is null.
                    orders.value = result.data!!
                }
                is Outcome.Error -> {
                    // The listed sources all store the same error, and a source not listed leaves
                    // error unchanged.
                    when (result.error.source) {
                        is ResultState.Accepted -> {
                            error.value = result.error
                        }
                        is ResultState.Rejected -> {
                            error.value = result.error
                        }
                        is FetchState.Halted -> {
                            error.value = result.error
                        }
                    }
                }
            }
        }
    }

}
