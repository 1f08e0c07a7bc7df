/*
 * Holds the state of an order-details screen as LiveData and fills it by calling order use cases
 * inside viewModelScope. Each public action launches one coroutine, awaits an Outcome, and routes
 * Success data and Error messages into separate LiveData pairs such as orderInfo and
 * orderInfoError. The cancel and promo-code actions live in extension functions in this package,
 * and they write to fields declared here. Values are set on the main dispatcher that
 * viewModelScope uses, so observers receive them on the UI thread. Calls are not serialized: if
 * two requests overlap, both post, and the one that finishes last leaves its value.
 */
package app.orderdetails.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.factory.CustomerBalanceViewModel
import app.factory.OrderCalendarViewModel
import app.model.OndemandOrderModel
import app.model.OptionGroup
import app.model.OrderAddressModel
import app.model.OrderModel
import app.model.PickupDeliveryOrderModel
import app.model.TrackingModel
import app.result.Outcome
import app.socket.handlers.DefaultEventService
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch
import usecase.CancelOndemandOrderUsecase
import usecase.CancelPickupDeliveryOrderUsecase
import usecase.OrderDetailsUsecase
import usecase.OrderEstimatedTimeUsecase
import usecase.OrderSubscriptionManager
import usecase.ReOrderUsecase
import usecase.SetOndemandOrderPromoCode
import usecase.SetPickupDeliveryOrderPromoCode
import usecase.TrackOrderDriver
import orders.OrderEventCleaner

/**
 * Each dependency is a public val so that the extension functions in this package can reach its
 * use cases.
 */
class OrderDetailsViewModel(
    val ordersUseCase: OrderDetailsUsecase,
    val defaultEventService: DefaultEventService,
    val trackOrderDriver: TrackOrderDriver,
    val balanceUsecase: CustomerBalanceViewModel,
    val cancelOndemandOrderUsecase: CancelOndemandOrderUsecase,
    val cancelPickupDeliveryOrderUsecase: CancelPickupDeliveryOrderUsecase,
    val setOndemandOrderPromoCode: SetOndemandOrderPromoCode,
    val setPickupDeliveryOrderPromoCode: SetPickupDeliveryOrderPromoCode,
    val orderEstimatedTimeUsecase: OrderEstimatedTimeUsecase,
    val reOrderUsecase: ReOrderUsecase,
    val updatedOrderUsecase: OrderSubscriptionManager,
    val orderLocalUsecase: OrderCalendarViewModel,
    val usecase: OrderCalendarViewModel,
    val removeEventListenersUsecase: OrderEventCleaner
) : BaseViewModel() {

    val orderInfoError = MutableLiveData<String>()
    val orderInfo = MutableLiveData<OrderModel>()
    val reOrderError = MutableLiveData<String>()
    val reOrderResult = MutableLiveData<HashMap<String, Any?>>()
    @JvmField val updatedOrderError = MutableLiveData<String>()
    @JvmField val updatedOrder = MutableLiveData<OrderModel>()
    val setOndemandOrder = MutableLiveData<OndemandOrderModel>()
    val setOndemandPromoResult = MutableLiveData<String>()
    val setPickupDeliveryOrder = MutableLiveData<PickupDeliveryOrderModel>()
    val setPickupPromoResult = MutableLiveData<String>()
    val estimatedTime = MutableLiveData<String>()
    val estimatedTimeValue = MutableLiveData<Double>()
    val cancelledOndemandOrder = MutableLiveData<OndemandOrderModel>()
    val cancelOndemandResult = MutableLiveData<String>()
    val cancelledPickupDeliveryOrder = MutableLiveData<PickupDeliveryOrderModel>()
    val cancelPickupDeliveryResult = MutableLiveData<String>()
    val driverTracking = MutableLiveData<TrackingModel>()
    @JvmField val balance = MutableLiveData<Double>()

    /**
     * Posts the loaded order to orderInfo. For a Killed, Halted, Accepted or Rejected error
     * source, the message goes to orderInfoError instead; any other source posts nothing.
     */
    fun getOrderInfo(orderId: String) {
        viewModelScope.launch {
            when (val result = ordersUseCase.getOrderInfo(orderId)) {
                is Outcome.Success -> {
                    orderInfo.value = result.data!!
                }

                is Outcome.Error -> {
                    when (result.error.source) {
                        is FetchState.Killed -> {
                            orderInfoError.value = result.error.message
                        }

                        is ResultState.Accepted -> { orderInfoError.value = result.error.message }
                        is ResultState.Rejected -> { orderInfoError.value = result.error.message }
                        is FetchState.Halted -> { orderInfoError.value = result.error.message }
                    }
                }
            }
        }
    }

    /**
     * Passes the chosen options, the current address and the full address list to the re-order use
     * case. Its map result goes to reOrderResult, and Offline, Halted, Accepted or Rejected errors
     * go to reOrderError.
     */
    fun reOrder(selectedOptions: OptionGroup, address: OrderAddressModel, orderAddresses: ArrayList<OrderAddressModel>) {
        viewModelScope.launch {
            when (val result = reOrderUsecase.reOrder(selectedOptions, address, orderAddresses)) {
                is Outcome.Success -> {
                    reOrderResult.value = result.data!!
                }

                is Outcome.Error -> {
                    when (result.error.source) {
                        is FetchState.Offline -> {
                            reOrderError.value = result.error.message
                        }

                        is FetchState.Halted -> {
                            reOrderError.value = result.error.message
                        }

                        is ResultState.Accepted -> { reOrderError.value = result.error.message }
                        is ResultState.Rejected -> { reOrderError.value = result.error.message }
                    }
                }
            }
        }
    }

    /**
     * Only success is handled. A failed request leaves estimatedTime holding its previous value,
     * or null if it was never set, and estimatedTimeValue is not touched here.
     */
    fun getOrderEstimatedTime(orderId: String) {
        viewModelScope.launch {
            val result = orderEstimatedTimeUsecase.getOndemandOrderEstimatedTime(orderId)
            if (result is Outcome.Success) {
                estimatedTime.value = result.data!!
            }
        }
    }

    /**
     * Unlike the other actions, this runs synchronously on the caller's thread: it passes the
     * order id straight to deleteCalendarEvent, outside any coroutine.
     */
    fun deleteLocalOrder(orderId: String) {
        orderLocalUsecase.deleteCalendarEvent(orderId)
    }
}
