/*
 * Loads the order list and keeps it current while the screen shows it. getOrders runs
 * ordersUseCase in viewModelScope and publishes either the list into orders or the failure into
 * errorState. listenToOrderEvents registers three socket listeners under keys built from "orders",
 * and each is handed this view model. The LiveData fields are the state the screen observes, and
 * the writes shown run on the main thread through viewModelScope.
 */
package orders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.EditableOrderModel
import app.orders.dispatch.OrderContext as CreatedOrderUsecase
import app.orders.dispatch.OrderModelDispatcher
import app.orders.dispatch.OrdersUseCase
import app.factory.OrderCalendarViewModel as OrderLocalUsecase
import usecase.OrderSubscriptionManager as UpdatedOrderUsecase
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
    @JvmField val orderLocalUsecase: OrderLocalUsecase,
    private val updatedOrderUsecase: UpdatedOrderUsecase,
    private val createdOrderUsecase: CreatedOrderUsecase,
    @JvmField val removeListenersEventUsecase: OrderEventCleaner
) : BaseViewModel() {

    @JvmField val errorState = MutableLiveData<ErrorDetails>()
    /**
     * Replaced as a whole by each successful getOrders call, never merged.
     */
    @JvmField val orders = MutableLiveData<ArrayList<EditableOrderModel>>()
    @JvmField val errorMessage = MutableLiveData<String>()
    @JvmField val selectedOrder = MutableLiveData<EditableOrderModel>()

    @JvmField val updatedOrder = MutableLiveData<EditableOrderModel>()

    fun getOrders() {
        viewModelScope.launch {
            // Each call starts a new request, so two quick calls can finish in either order, and
            // the one that completes last sets the value.
            when (val result = ordersUseCase.getOrders()) {
                is Outcome.Success -> orders.value = result.data!!
                is Outcome.Error -> {
                    // All three listed sources post the same ErrorDetails; a source of any other
                    // type leaves errorState unchanged.
                    when (val source = result.error.source) {
                        is ResultState.Accepted -> errorState.value = result.error
                        is ResultState.Rejected -> errorState.value = result.error
                        is FetchState.Halted -> errorState.value = result.error
                    }
                }
            }
        }
    }

    /**
     * Follows the socket while the list is on screen: an updated order replaces its row, a created
     * order is added, and a reconnect reloads the list. The keys use "orders", which the screen
     * removes when its view goes away.
     */
    fun listenToOrderEvents() {
        UpdatedOrderUsecase.registerOrderInfoListener(updatedOrderUsecase, "", "orders", null, OrderInfoPublisher(this), 4)
        // The cast requires OrderListPublisher to be a function of EditableOrderModel; otherwise
        // it throws ClassCastException at registration.
        createdOrderUsecase.orderController.listeners["orders" + "_createdOrder"] = OrderModelDispatcher(createdOrderUsecase, OrderListPublisher(this) as (EditableOrderModel) -> Unit)
        defaultEventService.subscribe("orders", ErrorResetHandler(this))
    }
}
