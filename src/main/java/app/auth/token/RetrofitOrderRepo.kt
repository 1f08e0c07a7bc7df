/*
 * Implements AddressApi by sending order, chat, tracking, rating, receipt and history requests
 * through retrofitInstance.sendRequest. Each call passes a tag string and a lambda that calls the
 * matching apiService endpoint. Every method that returns a Result follows the same path: it
 * builds a JsonObject body or passes ids straight through, then awaits the ApiResult. Success
 * payloads are parsed with a fresh Gson and a TypeToken, and Error and Failure become Result.Error
 * carrying an ErrorDetails state and message. Orders are split by their "type" field into Ondemand
 * and PickupDelivery models, and the nullable context is used only to look up localized Failure
 * messages.
 */
package app.auth.token

import android.content.Context
import app.address.data.AddressApi
import app.model.ChatMessageModel
import app.model.EditableOrderModel
import app.model.OndemandOrderModel
import app.model.OrderModel
import app.model.OrderModel2
import app.model.QuickMessageModel
import app.model.ReceiptModel
import app.model.SurchargeModel
import app.model.TrackingModel
import app.prefs.AddressTypeToken
import app.prefs.CartTypeToken
import app.prefs.DeliveryTypeToken
import app.prefs.JsonArrayListTypeToken
import app.prefs.JsonArrayTypeToken
import app.prefs.OrderTypeToken
import app.prefs.ProductTypeToken
import app.prefs.ProfileTypeToken
import app.prefs.ResourceUtils
import app.result.ApiResult
import app.result.ErrorDetails
import app.result.Result
import app.util2.FetchState
import app.util2.ResultState
import json.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.api2.ApiService
import ph.vroomvroom.R

/**
 * Holds no mutable state between calls. When context is null, Failure results carry an empty
 * message instead of a string resource.
 */
class RetrofitOrderRepo(
    private val retrofitInstance: RetrofitInstance,
    private val apiService: ApiService,
    private val context: Context?
) : AddressApi {

    /**
     * Posts orderId, customerId and hasFeedbackPageSeen to update-ondemand-order-info. The
     * ApiResult is discarded, so callers get no signal whether the update took effect.
     */
    override suspend fun setDefaultAddress(orderId: String, customerId: String, hasFeedbackPageSeen: Boolean) {
        val body = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("customerId", customerId)
            addProperty("hasFeedbackPageSeen", hasFeedbackPageSeen)
        }
        retrofitInstance.sendRequest("update-ondemand-order-info") { apiService.updateOndemandOrderInfo(body)}
    }

    /**
     * Fetches the chat messages of an order. Error mapping is checked in order: an app code of
     * -400 becomes FetchState.Aborted before the HTTP status is looked at, so a reply carrying
     * both code -400 and HTTP 400 reports Aborted, not Halted.
     */
    override suspend fun listAddresses(orderId: String): Result<ArrayList<ChatMessageModel>> {
        return when (val result = retrofitInstance.sendRequest("get-chat-message") { apiService.getChatMessages(orderId) }) {
            is ApiResult.Success -> {
                val chatsTypeToken = ChatMessagesTypeToken().type
                // The list is not the whole body: the value under "message" is pulled out as a
                // string by JsonUtils.getString, and that text is parsed into
                // ArrayList<ChatMessageModel> via ChatMessagesTypeToken.
                val messages = Gson().fromJson<ArrayList<ChatMessageModel>>(
                    JsonUtils.getString(
                        result.response,
                        "message"
                    ), chatsTypeToken
                )
                Result.Success(messages)
            } is ApiResult.Error -> {
                if(result.code == -400){
                    Result.Error(ErrorDetails(FetchState.Aborted,
                        message = result.message
                    ))
                } else if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    // Any other Error, for example HTTP 500 with an unmatched code, keeps the
                    // server's own message and maps to ResultState.Rejected.
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            } is ApiResult.Failure -> {
                // Failure is split only by its type string. "server_error" gives Rejected with the
                // serverError1 resource, and every other type gives Accepted with the
                // checkConnection resource.
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }
    /**
     * Posts orderId and customerId to track-driver and parses the entire response, not a nested
     * field, into a TrackingModel. Its error mapping matches listAddresses, including the -400
     * code check that runs before the HTTP 400 check.
     */
    override suspend fun findAddress(orderId: String, customerId: String): Result<TrackingModel> {
        val driverTrackingTypeToken = DriverTrackingTypeToken().type
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderId", orderId)
        jsonObject.addProperty("customerId", customerId)

        return when (val result = retrofitInstance.sendRequest("track-driver") {
            apiService.trackOrderDriver(jsonObject)
        }) {
            is ApiResult.Success -> {
                val address = Gson().fromJson<TrackingModel>(
                    result.response,
                    driverTrackingTypeToken
                )
                Result.Success(address)
            }
            is ApiResult.Error -> {
                if(result.code == -400){
                    Result.Error(ErrorDetails(FetchState.Aborted,
                        message = result.message
                    ))
                } else if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * Loads a customer's orders as a raw JsonArray first, so each element can be routed by its
     * "type" before being bound to a concrete model.
     */
    override suspend fun listFloors(customerId: String): Result<ArrayList<EditableOrderModel>> {
        return when (val result = retrofitInstance.sendRequest("get-orders") { apiService.getOrders(customerId)}) {
            is ApiResult.Success -> {
                // The payload parsed with JsonArrayListTypeToken is cast to JsonArray so each
                // element can be read with asJsonObject.
                val orders = Gson().fromJson(
                    result.response,
                    JsonArrayListTypeToken().type
                ) as JsonArray
                val editableOrders = arrayListOf<EditableOrderModel>()
                // each order is parsed by its "type"; unknown types are skipped
                orders.forEach {
                    // Each matching element is re-serialized with toString and parsed again:
                    // Ondemand uses OrderTypeToken and PickupDelivery uses AddressTypeToken. Three
                    // elements typed Ondemand, PickupDelivery and some other value yield a list of
                    // two.
                    if (it.asJsonObject.get("type").asString == "Ondemand") {
                        editableOrders.add(
                            Gson().fromJson(
                                it.asJsonObject.toString(),
                                OrderTypeToken().type
                            )
                        )
                    } else if (it.asJsonObject.get("type").asString == "PickupDelivery") {
                        editableOrders.add(
                            Gson().fromJson(
                                it.asJsonObject.toString(),
                                AddressTypeToken().type
                            )
                        )
                    }
                }
                // Success is returned even when every element was skipped, giving an empty list
                // rather than an error.
                Result.Success(editableOrders)
            }
            is ApiResult.Error -> {
                // Unlike the chat and tracking calls, this mapping has no app-code branch: HTTP
                // 400 gives FetchState.Halted and every other Error gives ResultState.Rejected.
                if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * Fetches quick messages with no arguments and parses the whole response directly into
     * ArrayList<QuickMessageModel>. Errors use the mapping that checks only HTTP 400.
     */
    override suspend fun listBuildings(): Result<ArrayList<QuickMessageModel>> {
        val quickMessagesTypeToken = QuickMessagesTypeToken().type

        return when (val result = retrofitInstance.sendRequest("get-quick-message") {
            apiService.getQuickMessages()
        }) {
            is ApiResult.Success -> {
                val quickMessages = Gson().fromJson<ArrayList<QuickMessageModel>>(
                    result.response,
                    quickMessagesTypeToken
                )
                Result.Success(quickMessages)
            }
            is ApiResult.Error -> {
                if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * Sends a chat message to the driver. It returns the stored message parsed with
     * OrderMessageTypeToken from the string under the response's "message" field.
     */
    override suspend fun createAddress(
        customerId: String,
        orderId: String,
        quickMessageId: String,
        text: String,
        uid: String
    ): Result<ChatMessageModel> {
        val orderMessageTypeToken = OrderMessageTypeToken().type
        val jsonObject = JsonObject()
        jsonObject.addProperty("customerId", customerId)
        jsonObject.addProperty("orderId", orderId)
        // quickMessageId is added only when non-empty. A free-text message with quickMessageId ""
        // therefore sends just customerId, orderId, text and uid.
        if (quickMessageId.isNotEmpty()) jsonObject.addProperty("quickMessageId", quickMessageId)
        jsonObject.addProperty("text", text)
        jsonObject.addProperty("uid", uid)

        return when (val result = retrofitInstance.sendRequest("send-message-to-driver") { apiService.sendMessageToDriver(jsonObject) }) {
            is ApiResult.Success -> {
                val orderMessage = Gson().fromJson<ChatMessageModel>(
                    JsonUtils.getString(result.response, "message"),
                    orderMessageTypeToken
                )
                Result.Success(orderMessage)
            }
            is ApiResult.Error -> {
                // Three checks run in order before the generic branch: code -400 gives Aborted,
                // then code -17 gives FetchState.Joined, then HTTP 400 gives Halted. No other
                // method in this class maps -17.
                if(result.code == -400){
                    Result.Error(ErrorDetails(FetchState.Aborted,
                        message = result.message
                    ))
                } else if(result.code == -17){
                    Result.Error(ErrorDetails(FetchState.Joined,
                        message = result.message
                    ))
                } else if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * Posts messageId, orderId and customerId to seen-message-to-driver and ignores the ApiResult,
     * so a failed update goes unnoticed by the caller.
     */
    override suspend fun seenMessage(
        orderId: String,
        messageId: String,
        customerId: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("messageId", messageId)
        jsonObject.addProperty("orderId", orderId)
        jsonObject.addProperty("customerId", customerId)

        retrofitInstance.sendRequest("seen-message-to-driver") { apiService.seenMessage(jsonObject) }
    }

    /**
     * Sends rate and rateText for an order to rate-order and returns the order parsed from the
     * response. Errors use the mapping that checks only HTTP 400.
     */
    override suspend fun getDeliveryQuote(
        orderId: String,
        rate: Int,
        rateText: String,
        customerId: String
    ): Result<OrderModel> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderId", orderId)
        jsonObject.addProperty("rate", rate)
        jsonObject.addProperty("rateText", rateText)
        jsonObject.addProperty("customerId", customerId)

        return when (val result = retrofitInstance.sendRequest("rate-order") { apiService.rateOrder(jsonObject) }) {
            is ApiResult.Success -> {
                val resultResponse = result.response
                // The top-level "type" field picks the model: Ondemand is parsed as
                // OndemandOrderModel via DeliveryTypeToken, and PickupDelivery via
                // ProductTypeToken.
                val orderType = JsonUtils.getString(resultResponse, "type")
                when {
                    orderType == "Ondemand" -> {
                        Result.Success(
                            Gson().fromJson<OndemandOrderModel>(
                                resultResponse,
                                DeliveryTypeToken().type
                            )
                        )
                    }
                    orderType == "PickupDelivery" -> {
                        Result.Success(
                            Gson().fromJson(
                                resultResponse,
                                ProductTypeToken().type
                            )
                        )
                    }
                    else -> {
                        // Any other type value still counts as success and returns the shared
                        // EmptyOrderModel instance rather than an error. Callers that need a real
                        // order have to compare against that instance.
                        Result.Success(OrderModel.EmptyOrderModel.INSTANCE)
                    }
                }
            }
            is ApiResult.Error -> {
                if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * Fetches an order's receipt lines and fills in surcharge details on them before returning the
     * same list.
     */
    override suspend fun listStreets(
        orderId: String,
        customerId: String
    ): Result<ArrayList<ReceiptModel>> {
        val receiptListTypeToken = ReceiptListTypeToken().type

        return when (val result =
            retrofitInstance.sendRequest("get-order-receipt") { apiService.getOrderReceipt(orderId, customerId) }) {
            is ApiResult.Success -> {
                val receiptList =
                    Gson().fromJson<ArrayList<ReceiptModel>>(result.response, receiptListTypeToken)
                // Only receipts whose type is exactly "surcharge" and whose data is non-null get
                // action set. Their data object is re-serialized and parsed as SurchargeModel,
                // while all other receipts keep action as Gson left it.
                receiptList.forEach { receipt ->
                    if (receipt.type == "surcharge") {
                        receipt.data?.let { dataObject ->
                            receipt.action = Gson().fromJson(
                                dataObject.toString(),
                                SurchargeTypeToken().type
                            )
                        }
                    }
                }
                Result.Success(receiptList)
            }
            is ApiResult.Error -> {
                if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * Fetches a single order by orderId and customerId. It uses the same type dispatch as
     * getDeliveryQuote, including the EmptyOrderModel result for unmatched types.
     */
    override suspend fun getOrder(
        orderId: String,
        customerId: String
    ): Result<OrderModel> {
        return when (val result =
            retrofitInstance.sendRequest("get-order") {
                apiService.getOrder(orderId, customerId)
            }) {
            is ApiResult.Success -> {
                val resultResponse = result.response
                val orderType = JsonUtils.getString(resultResponse, "type")
                when {
                    orderType == "Ondemand" -> {
                        Result.Success(
                            Gson().fromJson<OndemandOrderModel>(
                                resultResponse,
                                DeliveryTypeToken().type
                            )
                        )
                    }
                    orderType == "PickupDelivery" -> {
                        Result.Success(
                            Gson().fromJson(
                                resultResponse,
                                ProductTypeToken().type
                            )
                        )
                    }
                    else -> {
                        Result.Success(OrderModel.EmptyOrderModel.INSTANCE)
                    }
                }
            }
            is ApiResult.Error -> {
                if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * Fetches one page of order history. page and pageSize are passed through unchanged to
     * getOrdersHistory, so paging rules are the server's.
     */
    override suspend fun searchAreas(
        customerId: String,
        page: Int,
        pageSize: Int
    ): Result<ArrayList<OrderModel2>> {
        return when (val result =
            retrofitInstance.sendRequest("get-orders-history") {
                apiService.getOrdersHistory(customerId, page, pageSize)
            }) {
            is ApiResult.Success -> {
                val orders = Gson().fromJson(
                    result.response,
                    JsonArrayTypeToken().type
                ) as JsonArray
                val editableOrders = arrayListOf<OrderModel2>()
                orders.forEach {
                    // Uses the same per-element dispatch as listFloors but builds OrderModel2
                    // items: ProfileTypeToken for Ondemand and CartTypeToken for PickupDelivery.
                    // Elements of any other type are dropped, so the list can hold fewer items
                    // than the page the server sent.
                    if (it.asJsonObject.get("type").asString == "Ondemand") {
                        editableOrders.add(
                            Gson().fromJson(
                                it.asJsonObject.toString(),
                                ProfileTypeToken().type
                            )
                        )
                    } else if (it.asJsonObject.get("type").asString == "PickupDelivery") {
                        editableOrders.add(
                            Gson().fromJson(
                                it.asJsonObject.toString(),
                                CartTypeToken().type
                            )
                        )
                    }
                }
                Result.Success(editableOrders)
            }
            is ApiResult.Error -> {
                if(result.httpCode == 400) {

                    Result.Error(ErrorDetails(FetchState.Halted, message = result.message))
                } else{
                    Result.Error(ErrorDetails(ResultState.Rejected, message = result.message))
                }
            }
            is ApiResult.Failure -> {
                if(result.type == "server_error"){
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        message = context?.run { ResourceUtils.getString(this,R.string.serverError1) } ?: ""
                    ))
                } else{
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        message = context?.run { ResourceUtils.getString(this,R.string.checkConnection) } ?: ""
                    ))
                }
            }
        }
    }

    /**
     * These TypeToken subclasses keep the full generic type, such as ArrayList<QuickMessageModel>,
     * available at runtime so Gson can build typed lists despite erasure. Because they are inner
     * classes, each instance also holds a reference to this repository.
     */
    inner class QuickMessagesTypeToken : TypeToken<ArrayList<QuickMessageModel>>()
    inner class OrderMessageTypeToken : TypeToken<ChatMessageModel>()
    inner class ChatMessagesTypeToken : TypeToken<ArrayList<ChatMessageModel>>()
    inner class DriverTrackingTypeToken : TypeToken<TrackingModel>()
    inner class ReceiptListTypeToken : TypeToken<ArrayList<ReceiptModel>>()
    /**
     * Used only inside listStreets, to bind a surcharge receipt's data object to SurchargeModel.
     */
    inner class SurchargeTypeToken : TypeToken<SurchargeModel>()

}
