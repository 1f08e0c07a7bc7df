package orders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.EditableOrderModel
import app.orders.dispatch.CreatedOrderUsecase
import app.orders.dispatch.OrdersUseCase
import app.orders.local.OrderLocalUsecase
import app.orders.updates.UpdatedOrderUsecase
import app.result.ErrorDetails
import app.result.Outcome
import app.socket.handlers.DefaultEventService
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch

class OrdersViewModel(
    private val ordersUseCase: OrdersUseCase,
    private val defaultEventService: DefaultEventService,
    private val orderLocalUsecase: OrderLocalUsecase,
    private val updatedOrderUsecase: UpdatedOrderUsecase,
    private val createdOrderUsecase: CreatedOrderUsecase,
    private val removeListenersEventUsecase: RemoveListenersEventUsecase
) : BaseViewModel() {

    val errorState = MutableLiveData<ErrorDetails>()
    val orders = MutableLiveData<ArrayList<EditableOrderModel>>()
    val errorMessage = MutableLiveData<String>()
    val selectedOrder = MutableLiveData<EditableOrderModel>()

    val updatedOrder = MutableLiveData<EditableOrderModel>()

    /**
     * Results are posted from viewModelScope, so a request still running when the ViewModel is
     * cleared is cancelled and nothing is posted.
     */
    fun getOrders() {
        viewModelScope.launch {
            // On success the list replaces the previous value of orders; the !! throws if the use
            // case reports success with null data.
            when (val result = ordersUseCase.getOrders()) {
                is Outcome.Success -> orders.value = result.data!!
                is Outcome.Error -> {
                    // Every listed error source ends in errorState with the same ErrorDetails;
                    // errorMessage is never set here.
                    when (val source = result.error.source) {
                        is ResultState.Accepted -> errorState.value = result.error
                        is ResultState.Rejected -> errorState.value = result.error
                        is FetchState.Halted -> errorState.value = result.error
                    }
                }
            }
        }
    }
}
