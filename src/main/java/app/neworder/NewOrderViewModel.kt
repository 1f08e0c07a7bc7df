/*
 * Backs a new-order screen. It loads vehicle types, prices a route, verifies a promo code and
 * places an order, each for either the "Ondemand" or the "PickupDelivery" order type. Each public
 * entry point launches a coroutine in viewModelScope and awaits one injected use case that returns
 * an Outcome. It then posts the success data or the error message to a MutableLiveData that the
 * screen observes. The orderType string picks both the use case and the LiveData that gets the
 * result, and any other string does nothing.
 */
package app.neworder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.modules.CalculateOndemandOrderPriceUsecase
import app.di.modules.CalculatePickupDeliveryOrderPriceUsecase
import app.di.modules.CreateOndemandOrderUsecase
import app.di.modules.CreatePickupDeliveryOrderUsecase
import app.di.modules.VehicleTypeUsecase
import app.di.modules.VerifyOndemandOrderPromoCodeUsecase
import app.di.modules.VerifyPickupDeliveryOrderPromoCodeUsecase
import app.factory.AccountInfoUsecase
import app.factory.CustomerBalanceViewModel
import app.model.CalculateOrderPriceResponseModel
import app.model.CreateOrderResponseModel
import app.model.NewOrderAddressModel
import app.model.PaymentCardInfoModel
import app.model.ServiceModel
import app.model.VehicleTypeModel
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps no order details between calls beyond its LiveData fields and the price job, so the screen
 * must pass the full route, service, promo and payment choice on every call.
 */
class NewOrderViewModel(
    val vehicleType: VehicleTypeUsecase,
    val calculateOndemandOrderPriceUsecase: CalculateOndemandOrderPriceUsecase,
    val calculatePickupDeliveryOrderPriceUsecase: CalculatePickupDeliveryOrderPriceUsecase,
    val createOndemandOrderUsecase: CreateOndemandOrderUsecase,
    val createPickupDeliveryOrderUsecase: CreatePickupDeliveryOrderUsecase,
    val accountInfousecase: AccountInfoUsecase,
    val verifyOndemandOrderPromoCodeUsecase: VerifyOndemandOrderPromoCodeUsecase,
    val verifyPickupDeliveryOrderPromoCodeUsecase: VerifyPickupDeliveryOrderPromoCodeUsecase,
    val balanceUsecase: CustomerBalanceViewModel
) : BaseViewModel() {

    // Vehicle type data
    val vehicleTypes = MutableLiveData<ArrayList<VehicleTypeModel>>()
    /**
     * Failure channel written by loadVehicleTypes and by the two private price functions; each new
     * error replaces the last, so an observer sees only the latest message.
     */
    val errorMessage = MutableLiveData<String>()
    
    // Price calculation data - Ondemand
    val ondemandPrice = MutableLiveData<CalculateOrderPriceResponseModel>()
    val ondemandOrderParams = MutableLiveData<HashMap<String, Any?>>()
    
    // Price calculation data - PickupDelivery
    val pickupDeliveryPrice = MutableLiveData<CalculateOrderPriceResponseModel>()
    val pickupDeliveryOrderParams = MutableLiveData<HashMap<String, Any?>>()
    
    val ondemandOrderId = MutableLiveData<String>()
    
    // Pickup-delivery order data
    val pickupDeliveryOrderId = MutableLiveData<String>()
    
    // Ondemand LiveData
    val ondemandOrderError = MutableLiveData<String>()
    /**
     * Set by createOndemandOrderJob to the created-order response when creation succeeds.
     */
    val ondemandPromoResult = MutableLiveData<CreateOrderResponseModel>()
    
    val ondemandPromoDetails = MutableLiveData<String>()
    
    // Pickup-delivery LiveData
    val pickupPromoResult = MutableLiveData<CreateOrderResponseModel>()
    val pickupPromoDetails = MutableLiveData<String>()
    
    /** Success livedata fired when a promo verification succeeded. Carries parsed price data. */
    val ondemandPromoSuccess = MutableLiveData<CalculateOrderPriceResponseModel>()
    /** Error livedata fired when promo verification fails with one of the handled error sources. */
    val ondemandPromoError = MutableLiveData<String>()
    /**
     * Set from the "PickupDelivery" branch of verifyPromoCode; pickupPromoError below gets the
     * message for the five handled error sources.
     */
    val pickupPromoSuccess = MutableLiveData<CalculateOrderPriceResponseModel>()
    val pickupPromoError = MutableLiveData<String>()
    
    // General order error
    val orderError = MutableLiveData<String>()

    // The price request in flight, if any.
    private var priceJob: Job? = null

    /**
     * Calculate order price either for Ondemand or PickupDelivery (based on orderType)
     */
    fun calculateOrderPrice(
        orderType: String,
        vehicleTypeId: String,
        vehicleTypeModel: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel?,
        promoCode: String,
        isScheduled: Boolean
    ) {
        // There is no else branch, so any other orderType launches nothing and leaves priceJob
        // unchanged; an earlier price request keeps running.
        when (orderType) {
            "Ondemand" -> {
                // Each call starts a fresh coroutine in viewModelScope and cancels the one still in
                // flight, so ondemandPrice is the newest route's.
                priceJob?.cancel()
                // priceJob is shared with the PickupDelivery branch, so switching order type while
                // a price is loading also cancels the other type's request. The service argument
                // must be non-null, because the !! throws a NullPointerException inside the
                // launched coroutine.
                priceJob = viewModelScope.launch {
                    CalculateOndemandPriceJob(this@NewOrderViewModel,
                        vehicleTypeId,
                        vehicleTypeModel,
                        addresses,
                        service!!,
                        promoCode,
                        isScheduled
                    ).run()
                }
            }
            "PickupDelivery" -> {
                // The same for pickupDeliveryPrice.
                priceJob?.cancel()
                // Cancelling before launching keeps replies in order. For example, request A
                // prices two stops and request B then prices three: A is cancelled, so a slow
                // reply to A cannot overwrite B's total.
                priceJob = viewModelScope.launch {
                    CalculatePickupDeliveryPriceJob(this@NewOrderViewModel,
                        vehicleTypeId,
                        vehicleTypeModel,
                        addresses,
                        service!!,
                        promoCode,
                        isScheduled
                    ).run()
                }
            }
        }
    }

    /**
     * Unlike the price path, no Job is kept here. Each call launches its own coroutine that a
     * later call does not cancel, so two calls start two create requests.
     */
    fun createOrder(
        orderType: String,
        vehicleTypeId: String,
        vehicleTypeModel: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel?,
        paymentMethod: String,
        paymentCard: PaymentCardInfoModel?,
        paymentProvider: String,
        promoCode: String,
        isScheduled: Boolean,
        codAmount: String
    ) {
        // Uses the same dispatch as calculateOrderPrice; an unknown orderType changes no LiveData.
        when (orderType) {
            "Ondemand" -> {
                viewModelScope.launch {
                    CreateOndemandOrderJob(this@NewOrderViewModel,
                        vehicleTypeId,
                        vehicleTypeModel,
                        addresses,
                        service!!,
                        paymentMethod,
                        paymentCard,
                        paymentProvider,
                        promoCode,
                        isScheduled,
                        codAmount
                    ).run()
                }
            }
            "PickupDelivery" -> {
                viewModelScope.launch {
                    CreatePickupDeliveryOrderJob(this@NewOrderViewModel,
                        vehicleTypeId,
                        vehicleTypeModel,
                        addresses,
                        service!!,
                        paymentMethod,
                        paymentCard,
                        paymentProvider,
                        promoCode,
                        isScheduled,
                        codAmount
                    ).run()
                }
            }
        }
    }

    /**
     * Computed on every read with no caching, so it reflects whatever balanceState() returns at
     * that moment.
     */
    val balance: Double get() {
        val state = balanceUsecase.balanceState()
        return state.data.toDouble()
    }


    /**
     * Load available vehicle types
     */
    fun loadVehicleTypes(region: String?, pickUpCoordinates: Array<Double>) {
        // region must be non-null, because the !! throws inside the coroutine before any request
        // is sent. On success the list is assigned whole, and the second !! throws if a success
        // carries null data.
        viewModelScope.launch {
            when (val outcome = vehicleType.getVehicleTypes(region!!, pickUpCoordinates)) {
                is Outcome.Success -> vehicleTypes.value = outcome.data!!
                is Outcome.Error -> {
                    // Only these three error sources reach errorMessage. Any other source falls
                    // into else, so the screen gets no message and vehicleTypes keeps its previous
                    // list.
                    when (outcome.error.source) {
                        is ResultState.Accepted -> errorMessage.value = outcome.error.message
                        is ResultState.Rejected -> errorMessage.value = outcome.error.message
                        is FetchState.Halted    -> errorMessage.value = outcome.error.message
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Verify Ondemand or Pickup-delivery promo code
     * @param orderType "Ondemand" or "PickupDelivery"
     */
    fun verifyPromoCode(
        orderType: String,
        vehicleTypeId: String,
        vehicleTypeModel: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel?,
        promoCode: String?,
        cashOnDelivery: Boolean
    ) {
        // Promo results go to their own success and error LiveData pairs rather than errorMessage,
        // so a rejected code is not reported as a pricing failure.
        when (orderType) {
            "Ondemand" -> {
                viewModelScope.launch {
                    // A null promoCode is sent as an empty string, and cashOnDelivery is passed
                    // through unchanged.
                    when (val outcome = verifyOndemandOrderPromoCodeUsecase.verifyPromoCode(
                        vehicleTypeId, vehicleTypeModel, addresses, service!!, promoCode ?: "", cashOnDelivery
                    )) {
                        is Outcome.Success -> ondemandPromoSuccess.value = outcome.data!!
                        is Outcome.Error -> {
                            // Forwards five error sources, including Pending and Empty, which
                            // loadVehicleTypes does not handle. Any other source is dropped with
                            // no message.
                            when (outcome.error.source) {
                                is FetchState.Pending  -> ondemandPromoError.value = outcome.error.message
                                is FetchState.Empty    -> ondemandPromoError.value = outcome.error.message
                                is ResultState.Accepted -> ondemandPromoError.value = outcome.error.message
                                is ResultState.Rejected -> ondemandPromoError.value = outcome.error.message
                                is FetchState.Halted   -> ondemandPromoError.value = outcome.error.message
                                else -> {}
                            }
                        }
                    }
                }
            }
            "PickupDelivery" -> {
                viewModelScope.launch {
                    when (val outcome = verifyPickupDeliveryOrderPromoCodeUsecase.verifyPromoCode(
                        vehicleTypeId, vehicleTypeModel, addresses, service!!, promoCode ?: "", cashOnDelivery
                    )) {
                        is Outcome.Success -> pickupPromoSuccess.value = outcome.data!!
                        is Outcome.Error -> {
                            // Applies the same five-source filter as the Ondemand branch but
                            // writes pickupPromoError.
                            when (outcome.error.source) {
                                is FetchState.Pending  -> pickupPromoError.value = outcome.error.message
                                is FetchState.Empty    -> pickupPromoError.value = outcome.error.message
                                is ResultState.Accepted -> pickupPromoError.value = outcome.error.message
                                is ResultState.Rejected -> pickupPromoError.value = outcome.error.message
                                is FetchState.Halted   -> pickupPromoError.value = outcome.error.message
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until the use case answers, then sets LiveData.value directly. That needs the main
     * thread, which viewModelScope's default Main dispatcher provides.
     */
    private suspend fun calculateOndemandPriceJob(
        vehicleTypeId: String,
        vehicleTypeModel: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel?,
        promoCode: String,
        isScheduled: Boolean
    ) {
        // The Error branch does not inspect outcome.error.source, so every error message is
        // forwarded, unlike the filtered promo path.
        when (val outcome = calculateOndemandOrderPriceUsecase.calculateOndemandOrderPrice(
            vehicleTypeId, vehicleTypeModel, addresses, service!!, promoCode, isScheduled
        )) {
            is Outcome.Success -> ondemandPrice.value = outcome.data
            is Outcome.Error -> errorMessage.value = outcome.error.message
        }
    }

    private suspend fun calculatePickupDeliveryPriceJob(
        vehicleTypeId: String,
        vehicleTypeModel: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel?,
        promoCode: String,
        isScheduled: Boolean
    ) {
        // Mirrors calculateOndemandPriceJob but posts to pickupDeliveryPrice; failures share
        // errorMessage with the Ondemand price path.
        when (val outcome = calculatePickupDeliveryOrderPriceUsecase.calculatePickupDeliveryOrderPrice(
            vehicleTypeId, vehicleTypeModel, addresses, service!!, promoCode, isScheduled
        )) {
            is Outcome.Success -> pickupDeliveryPrice.value = outcome.data
            is Outcome.Error -> errorMessage.value = outcome.error.message
        }
    }

    /**
     * Order creation reports failures on orderError rather than errorMessage, so the screen can
     * tell a failed order from a failed price.
     */
    private suspend fun createOndemandOrderJob(
        vehicleTypeId: String,
        vehicleTypeModel: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel?,
        paymentMethod: String,
        paymentCard: PaymentCardInfoModel?,
        paymentProvider: String,
        promoCode: String,
        isScheduled: Boolean,
        codAmount: String
    ) {
        // Both order types send failures to orderError, so from that field alone an observer
        // cannot tell which type failed. It has to track which createOrder call it made.
        when (val outcome = createOndemandOrderUsecase.createOrder(
            vehicleTypeId, vehicleTypeModel, addresses, service!!, paymentMethod,
            paymentCard, paymentProvider, promoCode, isScheduled, codAmount
        )) {
            is Outcome.Success -> ondemandPromoResult.value = outcome.data
            is Outcome.Error -> orderError.value = outcome.error.message
        }
    }

    /**
     * Does the same for pickup-delivery orders, with the same arguments in the same order. service
     * must be non-null or the !! throws.
     */
    private suspend fun createPickupDeliveryOrderJob(
        vehicleTypeId: String,
        vehicleTypeModel: VehicleTypeModel?,
        addresses: ArrayList<NewOrderAddressModel>,
        service: ServiceModel?,
        paymentMethod: String,
        paymentCard: PaymentCardInfoModel?,
        paymentProvider: String,
        promoCode: String,
        isScheduled: Boolean,
        codAmount: String
    ) {
        // On success pickupPromoResult receives the created-order response; on failure orderError
        // receives the message, shared with the Ondemand path.
        when (val outcome = createPickupDeliveryOrderUsecase.createOrder(
            vehicleTypeId, vehicleTypeModel, addresses, service!!, paymentMethod,
            paymentCard, paymentProvider, promoCode, isScheduled, codAmount
        )) {
            is Outcome.Success -> pickupPromoResult.value = outcome.data
            is Outcome.Error -> orderError.value = outcome.error.message
        }
    }
}
