/*
 * Implements OrderApi for pickup-delivery orders by turning each call into a request sent through
 * retrofitInstance.sendRequest. Each request is a lambda that calls one method on api, and the
 * ApiResult that comes back is converted into a Result. Where an endpoint takes a body, the method
 * first builds it as a Gson JsonObject. Success is parsed into models. Error and Failure become
 * ErrorDetails whose source is a FetchState or ResultState value: method-specific server codes are
 * checked first, then HTTP 400, then a Rejected fallback. Payment keys come from
 * addPaymentDetails, and the nullable context is used only to look up failure messages.
 */
package app.auth.token

import android.content.Context
import app.api.OrderApi
import json.JsonUtils
import app.model.CalculateOrderPriceResponseModel
import app.model.CancelReasonModel
import app.model.CreateOrderResponseModel
import app.model.EmptyOrderModel
import app.model.EventModel
import app.model.NewOrderAddressModel
import app.model.OndemandOrderModel
import app.model.OrderModel
import app.model.PaymentCardInfoModel
import app.model.SelectedServiceOptionModel
import app.model.SelectedVehicleTypeOptionModel
import app.api2.ApiService
import app.prefs.DeliveryTypeToken
import app.prefs.ProductTypeToken
import app.prefs.ResourceUtils
import app.result.ApiResult
import app.result.ErrorDetails
import app.result.Result
import ph.vroomvroom.R
import app.util2.FetchState
import app.util2.ResultState
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Holds no mutable state, and all methods share the three constructor values. When context is
 * null, every Failure result carries an empty message instead of a localized string.
 */
class PickupDeliveryOrderRepo(val retrofitInstance: RetrofitInstance, val api: ApiService,
                              val context: Context?) : OrderApi {

    /**
     * Cancels an order by customer and order id and returns the updated order, parsed into a model
     * chosen by the response's type field. Codes -400 and -21 are checked before the HTTP status,
     * so a reply with code -400 and HTTP 400 becomes Aborted, not Halted.
     */
    override suspend fun cancelPickupDeliveryOrder(
        customerId: String,
        orderId: String
    ): Result<OrderModel> {

        val jsonObject = JsonObject().apply {
            addProperty("customerId", customerId)
            addProperty("orderId", orderId)
        }

        // This when is an expression with no else branch. It compiles only because Success, Error
        // and Failure cover every ApiResult case, so a new ApiResult subtype would need a branch
        // here and in every other method.
        return when(val response =
            retrofitInstance.sendRequest("cancel-pickup-delivery-order") {
                api.cancelPickupDeliveryOrder(jsonObject)
            }){

            is ApiResult.Success -> {

                // The "type" field decides which order model the response is parsed into
                val orderType = JsonUtils.getString(response.response, "type")

                // Matching is exact and case-sensitive. Any value other than these two, for
                // example "ondemand", falls to EmptyOrderModel, and that is still returned as
                // Success, so callers must check for EmptyOrderModel rather than expect an error.
                val order = when {
                    // The Type object passed to fromJson drives Gson's parsing; the Kotlin type
                    // argument only fixes the declared return type. Ondemand uses
                    // DeliveryTypeToken and PickupDelivery uses ProductTypeToken.
                    orderType == "Ondemand" -> Gson().fromJson<OndemandOrderModel>(response.response, DeliveryTypeToken().type)
                    orderType == "PickupDelivery" -> Gson().fromJson<OrderModel>(response.response, ProductTypeToken().type)
                    else -> EmptyOrderModel
                }

                Result.Success(order)
            }

            is ApiResult.Error -> {

                when (response.code) {

                    -400 -> Result.Error(ErrorDetails(source = FetchState.Aborted, message = response.message))
                    -21 -> Result.Error(ErrorDetails(source = FetchState.Invalid, message = response.message))

                    else -> {
                        // Any code other than -400 and -21 splits on the HTTP status. 400 becomes
                        // Halted; anything else, for example status 500 with code 0, becomes
                        // Rejected with the server's message.
                        if (response.httpCode == 400)
                            Result.Error(
                                ErrorDetails(
                                    source = FetchState.Halted,
                                    message = response.message
                                )
                            )
                        else Result.Error(
                            ErrorDetails(
                                source = ResultState.Rejected,
                                message = response.message
                            )
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                // Failure branches take their text from string resources, not from the response. A
                // type of exactly "server_error" gives serverError1 with source Rejected. Any
                // other type gives checkConnection with source Accepted.
                if (response.type == "server_error")
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected, message = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            }
                                ?: ""
                        )
                    )
                else
                    Result.Error(ErrorDetails(source = ResultState.Accepted, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""))
            }
        }
    }

    /**
     * Sends pickup, dropoff, service, vehicle type, promo code and the schedule flag to
     * calculatePickupDeliveryPrice. Returns the reply parsed as CalculateOrderPriceResponseModel
     * through CalculatePriceType. Address contact details are not part of this body.
     */
    override suspend fun createOrder(
        customerId: String,
        pickup: NewOrderAddressModel,
        dropoff: NewOrderAddressModel,
        serviceId: String,
        serviceOptions: ArrayList<SelectedServiceOptionModel>,
        vehicleTypeId: String?,
        vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?,
        promoCode: String,
        isScheduled: Boolean
    ): Result<CalculateOrderPriceResponseModel> {

        val jsonObject = JsonObject().apply {
            addProperty("customerId", customerId)
            // Each address sends only its coordinates and schedule window. Gson().toJson returns a
            // String, so addProperty stores the coordinates as a string holding JSON text, not as
            // a nested object.
            add("pickup", JsonObject().apply {
                addProperty("coordinates", Gson().toJson(pickup.coordinates))
                addProperty("scheduleDateAfter", pickup.scheduleDateAfter)
                addProperty("scheduleDateBefore", pickup.scheduleDateBefore)
            })
            add("dropoff", JsonObject().apply {
                addProperty("coordinates", Gson().toJson(dropoff.coordinates))
                addProperty("scheduleDateAfter", dropoff.scheduleDateAfter)
                addProperty("scheduleDateBefore", dropoff.scheduleDateBefore)
            })
            add("service", JsonObject().apply {
                addProperty("id", serviceId)
                // The options list is likewise sent as JSON text, so an empty list goes as the
                // string "[]".
                addProperty("options", Gson().toJson(serviceOptions))
            })
            // With no vehicle type the key is still written, because JsonObject.add stores a null
            // value as JsonNull; the server receives vehicleType: null, not a missing field.
            // vehicleTypeOptions is read only when vehicleTypeId is set.
            if (vehicleTypeId != null)
                add("vehicleType", JsonObject().apply {
                    addProperty("id", vehicleTypeId)
                    addProperty("options", Gson().toJson(vehicleTypeOptions))
                })
            else add("vehicleType", null)
            addProperty("promoCode", promoCode)
            addProperty("isScheduled", isScheduled)
        }

        return when(val response =
            retrofitInstance.sendRequest("calculate-pickup-delivery-price") {
                api.calculatePickupDeliveryPrice(jsonObject)
            }){
            is ApiResult.Success -> Result.Success(Gson().fromJson<CalculateOrderPriceResponseModel>(response.response, CalculatePriceType().type))
            is ApiResult.Error -> {

                // Code -16 maps to Empty and code 1 to Pending before the HTTP fallback. For
                // example, code 1 with HTTP 400 still yields Pending.
                when(response.code){

                    -16 -> Result.Error(ErrorDetails(source = FetchState.Empty, message = response.message))
                    1 -> Result.Error(ErrorDetails(source = FetchState.Pending, message = response.message))

                    else -> if (response.httpCode == 400) Result.Error(
                        ErrorDetails(
                            source = FetchState.Halted,
                            message = response.message
                        )
                    ) else Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected,
                            message = response.message
                        )
                    )
                }

            }
            is ApiResult.Failure -> {
                // Same Failure mapping as the other methods: server_error gives Rejected with
                // serverError1, any other type gives Accepted with checkConnection, and the
                // message is empty when context is null.
                if (response.type == "server_error")
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected, message = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            } ?: ""
                        )
                    )
                else Result.Error(ErrorDetails(source = ResultState.Accepted, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""))
            }
        }
    }

    /**
     * Creates the order through createPickupDeliveryOrder and returns only the new orderId plus
     * the response message. Unlike the price requests, each address carries full contact and
     * location details. Payment keys are merged in by addPaymentDetails.
     */
    override suspend fun submitCheckout(
        customerId: String,
        paymentType: String,
        paymentCard: PaymentCardInfoModel?,
        paymentProvider: String?,
        pickup: NewOrderAddressModel,
        dropoff: NewOrderAddressModel,
        serviceId: String,
        serviceOptions: ArrayList<SelectedServiceOptionModel>,
        vehicleTypeId: String?,
        vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?,
        promoCode: String,
        isScheduled: Boolean,
        codAmount: String
    ): Result<CreateOrderResponseModel> {

        val jsonObject = JsonObject().apply {
            addProperty("customerId", customerId)
            // addPaymentDetails writes straight into the object it is given, so here it fills this
            // request body inside apply. An unrecognized paymentType adds no payment keys at all.
            addPaymentDetails(paymentType, this, paymentCard, paymentProvider)
            // addProperty receives the inner object's toString(), so pickup and dropoff are stored
            // as string values containing serialized JSON. Their coordinates are therefore JSON
            // text inside that string. service and vehicleType stay nested objects.
            addProperty("pickup", JsonObject().apply {
                addProperty("placeId", pickup.placeId)
                addProperty("address", pickup.address)
                addProperty("coordinates", Gson().toJson(pickup.coordinates))
                addProperty("fullName", pickup.fullName)
                addProperty("phone", pickup.phone)
                // The model's description field is sent under the key customerDescription.
                addProperty("customerDescription", pickup.description)
                addProperty("floor", pickup.floor)
                addProperty("room", pickup.room)
                addProperty("buildingBlock", pickup.buildingBlock)
                addProperty("scheduleDateAfter", pickup.scheduleDateAfter)
                addProperty("scheduleDateBefore", pickup.scheduleDateBefore)
                addProperty("email", pickup.email)
            }.toString())
            addProperty("dropoff", JsonObject().apply {
                addProperty("placeId", dropoff.placeId)
                addProperty("address", dropoff.address)
                addProperty("coordinates", Gson().toJson(dropoff.coordinates))
                addProperty("fullName", dropoff.fullName)
                addProperty("phone", dropoff.phone)
                addProperty("customerDescription", dropoff.description)
                addProperty("floor", dropoff.floor)
                addProperty("room", dropoff.room)
                addProperty("buildingBlock", dropoff.buildingBlock)
                addProperty("scheduleDateAfter", dropoff.scheduleDateAfter)
                addProperty("scheduleDateBefore", dropoff.scheduleDateBefore)
                addProperty("email", dropoff.email)
            }.toString())
            add("service", JsonObject().apply {
                addProperty("id", serviceId)
                addProperty("options", Gson().toJson(serviceOptions))
            })
            if (vehicleTypeId != null)
                add("vehicleType", JsonObject().apply {
                    addProperty("id", vehicleTypeId)
                    addProperty("options", Gson().toJson(vehicleTypeOptions))
                })
            else add("vehicleType", null)
            addProperty("promoCode", promoCode)
            addProperty("isScheduled", isScheduled)

            if (codAmount.isNotEmpty())
                addProperty("codAmount", codAmount.toDouble())
        }

        // On success, only the orderId field of the reply is read; the rest of the body is not
        // used.
        return when(val response =
            retrofitInstance.sendRequest("create-pickup-delivery-order") {
                api.createPickupDeliveryOrder(jsonObject)
            }){
            is ApiResult.Success -> Result.Success(
                CreateOrderResponseModel(
                    JsonUtils.getString(
                        response.response,
                        "orderId"
                    ),
                    response.message
                )
            )
            is ApiResult.Error -> {

                // Five server codes are mapped before the HTTP fallback: -20 Failed, 1 Pending,
                // -16 Empty, -15 NoNetwork and -14 Cancelled. Any other code goes to the HTTP 400
                // check.
                when (response.code) {

                    -20 -> Result.Error(ErrorDetails(source = FetchState.Failed, message = response.message))
                    1 -> Result.Error(ErrorDetails(source = FetchState.Pending, message = response.message))
                    -16 -> Result.Error(ErrorDetails(source = FetchState.Empty, message = response.message))
                    -15 -> Result.Error(ErrorDetails(source = FetchState.NoNetwork, message = response.message))
                    -14 -> Result.Error(ErrorDetails(source = FetchState.Cancelled, message = response.message))

                    else -> if (response.httpCode == 400) Result.Error(
                        ErrorDetails(
                            source = FetchState.Halted,
                            message = response.message
                        )
                    ) else Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected,
                            message = response.message
                        )
                    )
                }

            }
            is ApiResult.Failure -> {
                // Same Failure mapping as the other methods, with an empty message when context is
                // null.
                if (response.type == "server_error")
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected, message = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            }
                                ?: ""
                        )
                    )
                else
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Accepted,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""
                        )
                    )
            }
        }
    }

    /**
     * Fetches the list of cancellation reasons with no request body and parses it through
     * CancelReasonsType into ArrayList<CancelReasonModel>. No server codes are special-cased, so
     * errors split only on HTTP 400.
     */
    override suspend fun fetchCarts(): Result<ArrayList<CancelReasonModel>> {

        return when(val response =
            retrofitInstance.sendRequest("get-pickup-delivery-order-cancel-reason-list") {
                api.getPickupDeliveryOrderCancelReasons()
            }){
            is ApiResult.Success -> Result.Success(Gson().fromJson<ArrayList<CancelReasonModel>>(response.response, CancelReasonsType().type))
            is ApiResult.Error -> if (response.httpCode == 400) Result.Error(
                ErrorDetails(
                    source = FetchState.Halted,
                    message = response.message
                )
            ) else Result.Error(
                ErrorDetails(
                    source = ResultState.Rejected,
                    message = response.message
                )
            )

            is ApiResult.Failure -> {
                if (response.type == "server_error")
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected, message = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            }
                                ?: ""
                        )
                    )
                else Result.Error(ErrorDetails(source = ResultState.Accepted, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""))
            }
        }
    }

    /**
     * Sets a promo code on an existing order through setPickupDeliveryOrderPromoCode and returns
     * the updated order. The order model is chosen by the same exact type switch used in
     * cancelPickupDeliveryOrder.
     */
    override suspend fun verifyCode(
        customerId: String,
        orderId: String,
        promoCode: String
    ): Result<OrderModel> {

        val jsonObject = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("promoCode", promoCode)
            addProperty("customerId", customerId)
        }

        return when(val response =
            retrofitInstance.sendRequest("set-pickup-delivery-order-promo-code") {
                api.setPickupDeliveryOrderPromoCode(jsonObject)
            }){

            is ApiResult.Success -> {
                // An unrecognized type again yields EmptyOrderModel inside a Success.
                val orderType = JsonUtils.getString(response.response, "type")

                val order = when {
                    orderType == "Ondemand" -> Gson().fromJson<OndemandOrderModel>(response.response, DeliveryTypeToken().type)
                    orderType == "PickupDelivery" -> Gson().fromJson<OrderModel>(response.response, ProductTypeToken().type)
                    else -> EmptyOrderModel
                }

                Result.Success(order)
            }

            is ApiResult.Error -> when {

                // This when has no subject, so conditions are tried in order. Code -16 wins over
                // the HTTP status: code -16 with status 400 gives Empty, not Halted.
                response.code == -16 -> Result.Error(ErrorDetails(source = FetchState.Empty, message = response.message))
                response.httpCode == 400 -> Result.Error(
                    ErrorDetails(
                        source = FetchState.Halted,
                        message = response.message
                    )
                )
                else -> Result.Error(ErrorDetails(source = ResultState.Rejected, message = response.message))
            }

            is ApiResult.Failure -> {
                if (response.type == "server_error") Result.Error(
                    ErrorDetails(
                        source = ResultState.Rejected, message = context?.let {
                            ResourceUtils.getString(it, R.string.serverError1)
                        }
                            ?: ""
                    )
                )
                else Result.Error(ErrorDetails(source = ResultState.Accepted, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""))
            }
        }
    }

    /**
     * Changes the payment method of an existing order. The body holds both ids plus whatever
     * addPaymentDetails writes for paymentType, and the reply is parsed into an order model by its
     * type field.
     */
    override suspend fun changePickupDeliveryOrderPaymentType(
        customerId: String,
        orderId: String,
        paymentType: String,
        paymentCard: PaymentCardInfoModel?,
        paymentProvider: String?
    ): Result<OrderModel> {

        val jsonObject = JsonObject().apply {
            addProperty("customerId", customerId)
            addProperty("orderId", orderId)
            addPaymentDetails(paymentType, this, paymentCard, paymentProvider)
        }

        return when(val response =
            retrofitInstance.sendRequest("change-pickup-delivery-order-payment-method") {
                api.changePickupDeliveryOrderPaymentMethod(jsonObject)
            }){

            is ApiResult.Success -> {
                // Same type switch as the other order-returning methods; any other type gives
                // EmptyOrderModel as a Success.
                val orderType = JsonUtils.getString(response.response, "type")
                val order = when {
                    orderType == "Ondemand" -> Gson().fromJson<OndemandOrderModel>(response.response, DeliveryTypeToken().type)
                    orderType == "PickupDelivery" -> Gson().fromJson<OrderModel>(response.response, ProductTypeToken().type)
                    else -> EmptyOrderModel
                }

                Result.Success(order)
            }

            is ApiResult.Error -> {

                // -400 gives Aborted and -14 Cancelled. -1 gives Halted, the same source an HTTP
                // 400 produces, so only the message tells those two cases apart.
                when (response.code) {

                    -400 -> Result.Error(ErrorDetails(source = FetchState.Aborted, message = response.message))
                    -14 -> Result.Error(ErrorDetails(source = FetchState.Cancelled, message = response.message))
                    -1 -> Result.Error(ErrorDetails(source = FetchState.Halted, message = response.message))

                    else -> if (response.httpCode == 400) Result.Error(
                        ErrorDetails(
                            source = FetchState.Halted,
                            message = response.message
                        )
                    ) else Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected,
                            message = response.message
                        )
                    )
                }

            }
            is ApiResult.Failure -> {
                // Same Failure mapping as the other methods.
                if (response.type == "server_error")
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected, message = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            }
                                ?: ""
                        )
                    )
                else
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Accepted,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""
                        )
                    )
            }
        }
    }

    /**
     * Builds the same body as createOrder but sends it to verifyPickupDeliveryPromoCode. Returns
     * the reply parsed through VerifyPromoType, which targets the same model as
     * CalculatePriceType.
     */
    override suspend fun placeOrder(
        customerId: String,
        pickup: NewOrderAddressModel,
        dropoff: NewOrderAddressModel,
        serviceId: String,
        serviceOptions: ArrayList<SelectedServiceOptionModel>,
        vehicleTypeId: String?,
        vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?,
        promoCode: String,
        isScheduled: Boolean
    ): Result<CalculateOrderPriceResponseModel> {

        val jsonObject = JsonObject().apply {
            addProperty("customerId", customerId)
            add("pickup", JsonObject().apply {
                addProperty("coordinates", Gson().toJson(pickup.coordinates))
                addProperty("scheduleDateAfter", pickup.scheduleDateAfter)
                addProperty("scheduleDateBefore", pickup.scheduleDateBefore)
            })
            add("dropoff", JsonObject().apply {
                addProperty("coordinates", Gson().toJson(dropoff.coordinates))
                addProperty("scheduleDateAfter", dropoff.scheduleDateAfter)
                addProperty("scheduleDateBefore", dropoff.scheduleDateBefore)
            })
            add("service", JsonObject().apply {
                addProperty("id", serviceId)
                addProperty("options", Gson().toJson(serviceOptions))
            })
            if (vehicleTypeId != null)
                add("vehicleType", JsonObject().apply {
                    addProperty("id", vehicleTypeId)
                    addProperty("options", Gson().toJson(vehicleTypeOptions))
                })
            else add("vehicleType", null)
            addProperty("promoCode", promoCode)
            addProperty("isScheduled", isScheduled)
        }

        return when(val response =
            retrofitInstance.sendRequest("verify-pickup-delivery-promo-code") {
                api.verifyPickupDeliveryPromoCode(jsonObject)
            }){
            is ApiResult.Success -> Result.Success(Gson().fromJson<CalculateOrderPriceResponseModel>(response.response, VerifyPromoType().type))
            is ApiResult.Error -> {

                // Same code table as createOrder: -16 Empty, 1 Pending, then HTTP 400 Halted,
                // otherwise Rejected.
                when(response.code){

                    -16 -> Result.Error(ErrorDetails(source = FetchState.Empty, message = response.message))
                    1 -> Result.Error(ErrorDetails(source = FetchState.Pending, message = response.message))

                    else -> if (response.httpCode == 400) Result.Error(
                        ErrorDetails(
                            source = FetchState.Halted,
                            message = response.message
                        )
                    ) else Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected,
                            message = response.message
                        )
                    )
                }

            }
            is ApiResult.Failure -> {

                // Same Failure mapping as the other methods.
                if (response.type == "server_error")
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected, message = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            }
                                ?: ""
                        )
                    )
                else Result.Error(ErrorDetails(source = ResultState.Accepted, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""))
            }
        }
    }

    /**
     * Sends free text and a cancellation reason id for an order through
     * pickupDeliveryOrderCancelInfo. On success the reply body is not read and an empty string is
     * returned, so Success only signals that the call succeeded.
     */
    override suspend fun requestCode(
        customerId: String,
        orderId: String,
        text: String,
        cancellationReasonId: String
    ): Result<String> {

        // All four values are sent as string properties, including cancellationReasonId.
        val jsonObject = JsonObject().apply {
            addProperty("customerId", customerId)
            addProperty("orderId", orderId)
            addProperty("text", text)
            addProperty("cancellationReasonId", cancellationReasonId)
        }

        return when(val response = retrofitInstance.sendRequest("pickup-delivery-order-cancel-info") {
            api.pickupDeliveryOrderCancelInfo(jsonObject)
        }){
            is ApiResult.Success -> Result.Success("")
            is ApiResult.Error -> if (response.httpCode == 400) Result.Error(
                ErrorDetails(
                    source = FetchState.Halted,
                    message = response.message
                )
            ) else Result.Error(ErrorDetails(source = ResultState.Rejected, message = response.message))

            is ApiResult.Failure -> {
                // Same Failure mapping as the other methods.
                if (response.type == "server_error")
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Rejected, message = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            }
                                ?: ""
                        )
                    )
                else
                    Result.Error(
                        ErrorDetails(
                            source = ResultState.Accepted,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""
                        )
                    )
            }
        }
    }

    /**
     * Loads the event list of one order. customerId and orderId go as separate arguments to
     * getOrderEvents, not in a JSON body. The reply is parsed through OrderEventsType into
     * ArrayList<EventModel>.
     */
    override suspend fun fetchOrders(
        customerId: String,
        orderId: String
    ): Result<ArrayList<EventModel>> {

        return when(val response =
            retrofitInstance.sendRequest("get-order-events") {
                api.getOrderEvents(customerId, orderId)
            }){
            is ApiResult.Success -> Result.Success(Gson().fromJson<ArrayList<EventModel>>(response.response, OrderEventsType().type))
            is ApiResult.Error -> if (response.httpCode == 400) Result.Error(
                ErrorDetails(
                    source = FetchState.Halted,
                    message = response.message
                )
            ) else Result.Error(
                ErrorDetails(
                    source = ResultState.Rejected,
                    message = response.message
                )
            )
            is ApiResult.Failure -> {
                // Same Failure mapping, written inline; context null still yields an empty
                // message.
                if (response.type == "server_error")
                    Result.Error(ErrorDetails(source = ResultState.Rejected, message = context?.let { ResourceUtils.getString(it, R.string.serverError1) } ?: ""))
                else Result.Error(ErrorDetails(source = ResultState.Accepted, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }
                    ?: ""))
            }
        }
    }

    // Maps the app's payment type to the server's payment method and paying side
    fun addPaymentDetails(paymentType: String, jsonObject: JsonObject, cardInfo: PaymentCardInfoModel?,
                          paymentProvider: String?){

        // Matching is exact and case-sensitive, and only "balance", "paymentbyReciever", "Card"
        // and "cash" are handled. Any other string, such as "Cash" or "card", leaves jsonObject
        // unchanged. The object is changed in place and nothing is returned.
        when(paymentType){

            "balance" -> jsonObject.apply {
                // balance becomes Wallet, paid by the sender.
                addProperty("paymentMethod", "Wallet")
                addProperty("paymentSide", "Sender")
            }

            "paymentbyReciever" -> jsonObject.apply {
                // Cash paid by the receiver; callers must pass the key spelled exactly as
                // paymentbyReciever.
                addProperty("paymentMethod", "Cash")
                addProperty("paymentSide", "Receiver")
            }

            "Card" -> jsonObject.apply {
                // Only the card case reads paymentProvider and cardInfo. A null paymentProvider is
                // stored as JSON null, because addProperty turns a null value into JsonNull.
                addProperty("paymentMethod", "Card")
                addProperty("paymentSide", "Sender")
                addProperty("paymentProvider", paymentProvider)
                // cardInfo is sent as JSON text, and a null cardInfo becomes the text "null".
                // paymentMethodId repeats its cardId and is JSON null when cardInfo is null.
                addProperty("cardInfo", Gson().toJson(cardInfo))
                addProperty("paymentMethodId", cardInfo?.cardId)
            }

            "cash" -> jsonObject.apply {
                // cash uses the same method as paymentbyReciever but the opposite paying side.
                addProperty("paymentMethod", "Cash")
                addProperty("paymentSide", "Sender")
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic argument available at runtime, so Gson can rebuild
     * the full type when parsing.
     */
    private class CalculatePriceType: TypeToken<CalculateOrderPriceResponseModel>()
    /**
     * Without this token, erasure would drop EventModel from ArrayList<EventModel>, and Gson would
     * build untyped map elements instead of EventModel objects.
     */
    private class OrderEventsType: TypeToken<ArrayList<EventModel>>()
    /**
     * Serves the same purpose for the cancel-reason list parsed in fetchCarts.
     */
    private class CancelReasonsType: TypeToken<ArrayList<CancelReasonModel>>()
    /**
     * Used only by placeOrder; it resolves to the same type as CalculatePriceType.
     */
    private class VerifyPromoType: TypeToken<CalculateOrderPriceResponseModel>()
}
