/*
 * Implements the on-demand order remote calls: it builds Gson request bodies, sends each one
 * through handler.fetch with a call on api, and turns the ApiResult that comes back into a Result.
 * Each override follows the same path: build the body where the call needs one, fetch, then map
 * the outcome. Success becomes a parsed model, Error becomes an ApiError or GeneralError chosen
 * first by result.code and then by HTTP status 400, and Failure becomes ServerError or
 * NoConnection with a localized message read through ctx. placeOrder and saveAddress both call
 * applyPaymentType to write the payment fields into the body before sending. Nothing is kept
 * between calls except the three constructor values.
 */
package app.auth.token

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import json.JsonUtils
import app.remote.RemoteApi as OndemandOrderRemoteApi
import errors.ApiError
import errors.GeneralError
import app.model.CancelReasonModel
import app.model.CalculateOrderPriceResponseModel
import app.model.CreateOrderResponseModel
import app.model.EmptyOrderModel
import app.model.NewOrderAddressModel
import app.model.OndemandOrderModel
import app.model.OrderModel
import app.model.PaymentCardInfoModel
import app.model.SelectedServiceOptionModel
import app.model.SelectedVehicleTypeOptionModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ph.vroomvroom.R
import app.api2.ApiService
import app.result.ApiResult
import app.result.ErrorDetails
import app.result.Result
import app.prefs.DeliveryTypeToken
import app.prefs.ProductTypeToken
import app.prefs.ResourceUtils

/**
 * Remote order repository behind OndemandOrderRemoteApi. handler runs every request and builds the
 * multipart parts, and api supplies the endpoint calls. ctx is used only to look up localized
 * failure messages, and when it is null those messages stay empty. A new Gson instance is created
 * at each use, so no parser state is shared between calls.
 */
class OndemandOrderRepo(val handler: RequestHandler, val api: ApiService, val ctx: Context?): OndemandOrderRemoteApi {

    /**
     * Sends customerId and orderId plus the payment fields to the change-payment-method call and
     * returns the updated order, parsed by its "type" field. Error codes -400, -14 and -1 are
     * checked before the HTTP status. -1 maps to BadRequest, the same as a plain 400.
     */
    override suspend fun placeOrder(customerId :String, orderId :String, paymentMethod : String, payment :PaymentCardInfoModel?, provider: String?): Result<OrderModel> {
        val obj = JsonObject()
        obj.addProperty("customerId", customerId)
        obj.addProperty("orderId", orderId)
        // This must run before fetch because it mutates obj in place. A paymentMethod that matches
        // none of its branches leaves the body with only the two ids.
        applyPaymentType(paymentMethod, obj, payment, provider)
        // fetch takes a label and a lambda that calls api. The when below has no else branch, so
        // Success, Error and Failure cover every ApiResult it can return.
        val result = handler.fetch("change-ondemand-order-payment-method") {
            api.changePaymentMethod(obj)
        }
        return when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // the "type" field selects which order model the response is parsed into
                val type = JsonUtils.getString(data, "type")
                // Example: data with "type" equal to "Ondemand" is parsed with DeliveryTypeToken
                // and cast to OndemandOrderModel. "PickupDelivery" is parsed with
                // ProductTypeToken. Any other value produces EmptyOrderModel without parsing.
                val model: OrderModel = if (type == "Ondemand"){
                    Gson().fromJson(data, DeliveryTypeToken().type)  as OndemandOrderModel
                } else if (type == "PickupDelivery"){
                    Gson().fromJson(data, ProductTypeToken().type) as OrderModel
                } else {
                    EmptyOrderModel
                }
                // An unrecognized type still comes back as Result.Success, wrapping
                // EmptyOrderModel. Callers must check for that object themselves, because no error
                // is raised.
                Result.Success(model)
            }
            is ApiResult.Error -> {
                // Server codes win over the HTTP status. An error with code -14 and status 400
                // becomes CodeMinus14, not BadRequest.
                when (result.code) {
                    -400 -> Result.Error(ErrorDetails(ApiError.CodeMinus400, 1, null, result.message, null, null))
                    -14 -> Result.Error(ErrorDetails(ApiError.CodeMinus14, 1, null, result.message, null, null))
                    -1 -> Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                    else -> if (result.statusCode == 400) {
                        Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                    } else {
                        Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                    }
                }
            }
            is ApiResult.Failure -> {
                // The message stays empty unless ctx is present, so a repository built with a null
                // ctx returns failure errors with no text.
                var message = ""
                // Only the exact reason "server_error" counts as a server failure. Every other
                // reason, including unexpected ones, is reported as NoConnection with the
                // check-connection text.
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }

    /**
     * Posts orderId, promoCode and customerId to the set-promo-code call and returns the order
     * re-parsed by type, exactly as placeOrder does. Only code -16 gets its own error value.
     */
    override suspend fun fetchOrder(orderId: String, promoCode : String, customerId: String): Result<OrderModel> {
        val obj = JsonObject()
        obj.addProperty("orderId", orderId)
        obj.addProperty("promoCode", promoCode)
        obj.addProperty("customerId", customerId)
        val result = handler.fetch("set-promo-code") {
            api.setPromoCode(obj)
        }
        return when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // the "type" field selects which order model the response is parsed into
                val type = JsonUtils.getString(data, "type")
                val model: OrderModel = if (type == "Ondemand"){
                    Gson().fromJson(data, DeliveryTypeToken().type)  as OndemandOrderModel
                } else if (type == "PickupDelivery"){
                    Gson().fromJson(data, ProductTypeToken().type) as OrderModel
                } else {
                    EmptyOrderModel
                }
                Result.Success(model)
            }
            is ApiResult.Error -> {
                // -16 is checked before the status, so a -16 reply with status 400 becomes
                // CodeMinus16. Any other code falls through to the status rule.
                if (result.code == -16) {
                    Result.Error(ErrorDetails(ApiError.CodeMinus16, 1, null, result.message, null, null))
                } else if (result.statusCode == 400) {
                    Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }


    /**
     * Sends the cancellation reason id and its free text for an order. On success the response
     * data is ignored and an empty string is returned, so callers learn only that the call
     * succeeded.
     */
    override suspend fun requestToken(customerId: String, orderId: String, reasonText: String, reasonId: String): Result<String> {
        val obj = JsonObject()
        obj.addProperty("customerId", customerId)
        obj.addProperty("orderId", orderId)
        obj.addProperty("text", reasonText)
        obj.addProperty("cancellationReasonId", reasonId)
        val result = handler.fetch("ondemand-order-cancel-info") {
            api.setCancelReason(obj)
        }
        return when (result) {
            is ApiResult.Success -> Result.Success("")
            is ApiResult.Error -> {
                // This call has no code-specific errors. Status 400 gives BadRequest, and any
                // other status gives ServerError.
                if (result.statusCode == 400) {
                    Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }

    /**
     * Builds the full create-order body: customer, payment fields, the pickup, each dropoff, the
     * service with its options, the optional vehicle type, the promo code, the schedule flag and
     * an optional COD amount. On success it returns the new orderId together with the server
     * message.
     */
    override suspend fun saveAddress(customerId: String, paymentMethod : String, payment :PaymentCardInfoModel?, provider: String?, pickupAddress: NewOrderAddressModel, dropoffAddress: ArrayList<NewOrderAddressModel>, serviceId: String, serviceOptions: ArrayList<SelectedServiceOptionModel>, vehicleTypeId: String?, vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, isScheduled: Boolean, codAmount: String): Result<CreateOrderResponseModel> {
        val obj = JsonObject()
        obj.addProperty("customerId", customerId)
        applyPaymentType(paymentMethod, obj, payment, provider)
        val pickup = JsonObject()
        pickup.addProperty("placeId", pickupAddress.placeId)
        pickup.addProperty("address", pickupAddress.address)
        // Gson turns the coordinates into JSON text, which is stored as a string property rather
        // than a nested object. The same applies to every coordinates field in this class.
        pickup.addProperty("coordinates", Gson().toJson(pickupAddress.coordinates))
        pickup.addProperty("fullName", pickupAddress.fullName)
        pickup.addProperty("phone", pickupAddress.phone)
        pickup.addProperty("customerDescription", pickupAddress.description)
        pickup.addProperty("floor", pickupAddress.floor)
        pickup.addProperty("room", pickupAddress.room)
        pickup.addProperty("buildingBlock", pickupAddress.buildingBlock)
        pickup.addProperty("scheduleDateAfter", pickupAddress.scheduleDateAfter)
        pickup.addProperty("scheduleDateBefore", pickupAddress.scheduleDateBefore)
        // The schedulePickupNow flag is filled from pickupAddress.isSaved.
        pickup.addProperty("schedulePickupNow", pickupAddress.isSaved)
        pickup.addProperty("email", pickupAddress.email)
        val pickupBody = pickup.toString()
        // The whole pickup object is stored under "pickup" as one serialized string, while
        // updateAddress and createAddress nest it as an object. Any change to the pickup format
        // must keep this difference in mind.
        obj.addProperty("pickup", pickupBody)

        val dropoffs = JsonArray()
        // Dropoffs keep the list order, and an empty list sends an empty array. Each entry carries
        // the same fields as the pickup except schedulePickupNow.
        dropoffAddress.forEach {
            val item = JsonObject()
            item.addProperty("placeId", it.placeId)
            item.addProperty("address", it.address)
            item.addProperty("coordinates", Gson().toJson(it.coordinates))
            item.addProperty("fullName", it.fullName)
            item.addProperty("phone", it.phone)
            item.addProperty("customerDescription", it.description)
            item.addProperty("floor", it.floor)
            item.addProperty("room", it.room)
            item.addProperty("buildingBlock", it.buildingBlock)
            item.addProperty("scheduleDateAfter", it.scheduleDateAfter)
            item.addProperty("scheduleDateBefore", it.scheduleDateBefore)
            item.addProperty("email", it.email)
            val body = item.toString()
            // Each dropoff is added to the array as a JSON string element, not as an object.
            dropoffs.add(body)
        }
        obj.add("dropoffs", dropoffs)

        val service = JsonObject()
        service.addProperty("id", serviceId)
        // The option lists are serialized to JSON text and stored as strings inside the service
        // object.
        service.addProperty("options", Gson().toJson(serviceOptions))
        obj.add("service", service)

        // A null vehicleTypeId still sends the "vehicleType" key, because JsonObject.add stores a
        // JSON null, and vehicleTypeOptions is then ignored. When an id is present but
        // vehicleTypeOptions is null, Gson serializes the options as the text "null".
        if (vehicleTypeId != null) {
            val vehicleType = JsonObject()
            vehicleType.addProperty("id", vehicleTypeId)
            vehicleType.addProperty("options", Gson().toJson(vehicleTypeOptions))
            obj.add("vehicleType", vehicleType)
        } else {
            obj.add("vehicleType", null)
        }

        obj.addProperty("promoCode", promoCode)
        obj.addProperty("isScheduled", isScheduled)
        if (codAmount.isNotEmpty()){
            obj.addProperty("codAmount", codAmount.toDouble())
        }
        // Nothing is sent until the body is complete. The lambda only calls api.createOrder with
        // the finished obj.
        val result = handler.fetch("create-ondemand-order") {
            api.createOrder(obj)
        }
        // On success only the "orderId" field of the data and the server message are kept.
        return when (result) {
            is ApiResult.Success -> Result.Success(CreateOrderResponseModel(JsonUtils.getString(result.data, "orderId"), result.message))
            is ApiResult.Error -> {
                // This call handles the widest set of codes: -20, 1, -16, -15 and -14 each map to
                // their own ApiError before the status is checked. Code 1 is treated as an error
                // here and maps to CodeOne.
                when (result.code) {
                    -20 -> Result.Error(ErrorDetails(ApiError.CodeMinus20, 1, null, result.message, null, null))
                    1 -> Result.Error(ErrorDetails(ApiError.CodeOne, 1, null, result.message, null, null))
                    -16 -> Result.Error(ErrorDetails(ApiError.CodeMinus16, 1, null, result.message, null, null))
                    -15 -> Result.Error(ErrorDetails(ApiError.CodeMinus15, 1, null, result.message, null, null))
                    -14 -> Result.Error(ErrorDetails(ApiError.CodeMinus14, 1, null, result.message, null, null))
                    else -> if (result.statusCode == 400) {
                        Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                    } else {
                        Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                    }
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }

    /**
     * Sends orderId and customerId to the estimated-time call and returns only the
     * "durationMessage" string from the response data.
     */
    override suspend fun getSessionToken(orderId: String, customerId: String): Result<String> {
        val obj = JsonObject()
        obj.addProperty("orderId", orderId)
        obj.addProperty("customerId", customerId)
        val result = handler.fetch("get-order-estimated-time") {
            api.getEstimatedTime(obj)
        }
        return when (result) {
            is ApiResult.Success -> Result.Success(JsonUtils.getString(result.data, "durationMessage"))
            is ApiResult.Error -> {
                // Status 400 gives BadRequest, and every other error gives ServerError. No error
                // codes are inspected.
                if (result.statusCode == 400) {
                    Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }


    /**
     * Sends a multipart request. customerId and orderId go as text parts keyed by name, and the
     * bitmap goes as a part named "photo". The response is an order parsed by its type, like the
     * other order-returning calls.
     */
    override suspend fun uploadPhoto(orderId: String, customerId : String, photo: Bitmap): Result<OrderModel> {
        val obj = HashMap<String, RequestBody>()
        // handler.buildFormDataPart turns each plain string into the RequestBody the form map
        // needs. The map keys become the part names.
        obj["customerId"] = handler.buildFormDataPart(customerId)
        obj["orderId"] = handler.buildFormDataPart(orderId)
        // The image part is built before fetch, so its cost is paid even if the request later
        // fails.
        val image: MultipartBody.Part = handler.createImagePart("photo",photo)
        val result = handler.fetch("set-onDemand-service-photo") {
            api.setServicePhoto(image, obj)
        }
        return when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // the "type" field selects which order model the response is parsed into
                val type = JsonUtils.getString(data, "type")
                val model: OrderModel = if (type == "Ondemand"){
                    Gson().fromJson(data, DeliveryTypeToken().type)  as OndemandOrderModel
                } else if (type == "PickupDelivery"){
                    Gson().fromJson(data, ProductTypeToken().type) as OrderModel
                } else {
                    EmptyOrderModel
                }
                Result.Success(model)
            }
            is ApiResult.Error -> {
                // Status 400 gives BadRequest, and every other error gives ServerError.
                if (result.statusCode == 400) {
                    Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }

    /**
     * Posts customerId and orderId to the cancel-order call and returns the resulting order,
     * parsed by type. Code -400 maps to CodeMinus400 before the status is checked.
     */
    override suspend fun deleteAccount(customerId: String, orderId :String): Result<OrderModel> {
        val obj = JsonObject()
        obj.addProperty("customerId", customerId)
        obj.addProperty("orderId", orderId)
        val result = handler.fetch("cancel-ondemand-order") {
            api.cancelOrder(obj)
        }
        return when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // the "type" field selects which order model the response is parsed into
                val type = JsonUtils.getString(data, "type")
                val model: OrderModel = if (type == "Ondemand"){
                    Gson().fromJson(data, DeliveryTypeToken().type)  as OndemandOrderModel
                } else if (type == "PickupDelivery"){
                    Gson().fromJson(data, ProductTypeToken().type) as OrderModel
                } else {
                    EmptyOrderModel
                }
                Result.Success(model)
            }
            is ApiResult.Error -> {
                if (result.code == -400) {
                    Result.Error(ErrorDetails(ApiError.CodeMinus400, 1, null, result.message, null, null))
                } else if (result.statusCode == 400) {
                    Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }

    /**
     * Sends the reduced body used for price calculation. Each stop carries only its coordinates
     * and schedule window, followed by the service, the vehicle type, the promo code and the
     * schedule flag. The whole response is parsed into CalculateOrderPriceResponseModel.
     */
    override suspend fun updateAddress(customerId: String, pickupAddress: NewOrderAddressModel, dropoffAddress: ArrayList<NewOrderAddressModel>, serviceId: String, serviceOptions: ArrayList<SelectedServiceOptionModel>, vehicleTypeId: String?, vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, isScheduled: Boolean): Result<CalculateOrderPriceResponseModel> {
        val obj = JsonObject()
        obj.addProperty("customerId", customerId)
        val pickup = JsonObject()
        pickup.addProperty("coordinates", Gson().toJson(pickupAddress.coordinates))
        pickup.addProperty("scheduleDateAfter", pickupAddress.scheduleDateAfter)
        pickup.addProperty("scheduleDateBefore", pickupAddress.scheduleDateBefore)
        pickup.addProperty("schedulePickupNow", pickupAddress.isSaved)
        // Unlike saveAddress, the pickup here is a nested object, and names, phones and address
        // text are not sent.
        obj.add("pickup", pickup)

        val dropoffs = JsonArray()
        dropoffAddress.forEach {
            val item = JsonObject()
            item.addProperty("coordinates", Gson().toJson(it.coordinates))
            item.addProperty("scheduleDateAfter", it.scheduleDateAfter)
            item.addProperty("scheduleDateBefore", it.scheduleDateBefore)
            // Dropoffs are added as nested objects, each with coordinates and the two schedule
            // bounds only.
            dropoffs.add(item)
        }
        obj.add("dropoffs", dropoffs)

        val service = JsonObject()
        service.addProperty("id", serviceId)
        service.addProperty("options", Gson().toJson(serviceOptions))
        obj.add("service", service)

        // Same rule as in saveAddress: a null id stores a JSON null under "vehicleType".
        if (vehicleTypeId != null) {
            val vehicleType = JsonObject()
            vehicleType.addProperty("id", vehicleTypeId)
            vehicleType.addProperty("options", Gson().toJson(vehicleTypeOptions))
            obj.add("vehicleType", vehicleType)
        } else {
            obj.add("vehicleType", null)
        }

        obj.addProperty("promoCode", promoCode)
        obj.addProperty("isScheduled", isScheduled)
        val result = handler.fetch("calculate-price") {
            api.calculatePrice(obj)
        }
        // Gson receives the full class type from the TypeToken and maps the whole data element
        // onto CalculateOrderPriceResponseModel.
        return when (result) {
            is ApiResult.Success -> Result.Success(Gson().fromJson<CalculateOrderPriceResponseModel>(result.data, object : TypeToken<CalculateOrderPriceResponseModel>() {}.type))
            is ApiResult.Error -> {
                // Codes -16 and 1 are checked before status 400. Example: code 1 with status 400
                // gives CodeOne.
                when (result.code) {
                    -16 -> Result.Error(ErrorDetails(ApiError.CodeMinus16, 1, null, result.message, null, null))
                    1 -> Result.Error(ErrorDetails(ApiError.CodeOne, 1, null, result.message, null, null))
                    else -> if (result.statusCode == 400) {
                        Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                    } else {
                        Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                    }
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }


    /**
     * Builds exactly the same body as updateAddress but sends it to the verify-promo-code call.
     * Any change to the price body should therefore be made in both methods.
     */
    override suspend fun createAddress(customerId: String, pickupAddress: NewOrderAddressModel, dropoffAddress: ArrayList<NewOrderAddressModel>, serviceId: String, serviceOptions: ArrayList<SelectedServiceOptionModel>, vehicleTypeId: String?, vehicleTypeOptions: ArrayList<SelectedVehicleTypeOptionModel>?, promoCode: String, isScheduled: Boolean): Result<CalculateOrderPriceResponseModel> {
        val obj = JsonObject()
        obj.addProperty("customerId", customerId)
        val pickup = JsonObject()
        pickup.addProperty("coordinates", Gson().toJson(pickupAddress.coordinates))
        pickup.addProperty("scheduleDateAfter", pickupAddress.scheduleDateAfter)
        pickup.addProperty("scheduleDateBefore", pickupAddress.scheduleDateBefore)
        pickup.addProperty("schedulePickupNow", pickupAddress.isSaved)
        obj.add("pickup", pickup)

        val dropoffs = JsonArray()
        dropoffAddress.forEach {
            val item = JsonObject()
            item.addProperty("coordinates", Gson().toJson(it.coordinates))
            item.addProperty("scheduleDateAfter", it.scheduleDateAfter)
            item.addProperty("scheduleDateBefore", it.scheduleDateBefore)
            dropoffs.add(item)
        }
        obj.add("dropoffs", dropoffs)

        val service = JsonObject()
        service.addProperty("id", serviceId)
        service.addProperty("options", Gson().toJson(serviceOptions))
        obj.add("service", service)

        if (vehicleTypeId != null) {
            val vehicleType = JsonObject()
            vehicleType.addProperty("id", vehicleTypeId)
            vehicleType.addProperty("options", Gson().toJson(vehicleTypeOptions))
            obj.add("vehicleType", vehicleType)
        } else {
            obj.add("vehicleType", null)
        }

        obj.addProperty("promoCode", promoCode)
        obj.addProperty("isScheduled", isScheduled)
        // The promo check returns the same price model as the calculation, so callers read the
        // discounted figures from CalculateOrderPriceResponseModel.
        val result = handler.fetch("verify-promo-code") {
            api.verifyPromo(obj)
        }
        return when (result) {
            is ApiResult.Success -> Result.Success(Gson().fromJson<CalculateOrderPriceResponseModel>(result.data, object : TypeToken<CalculateOrderPriceResponseModel>() {}.type))
            is ApiResult.Error -> {
                // The error mapping matches updateAddress: -16, then 1, then the 400 status.
                when (result.code) {
                    -16 -> Result.Error(ErrorDetails(ApiError.CodeMinus16, 1, null, result.message, null, null))
                    1 -> Result.Error(ErrorDetails(ApiError.CodeOne, 1, null, result.message, null, null))
                    else -> if (result.statusCode == 400) {
                        Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                    } else {
                        Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                    }
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }

    /**
     * Writes paymentMethod and paymentSide into json, choosing the branch by an exact,
     * case-sensitive match on paymentType. Example: "balance" gives Wallet/Sender,
     * "paymentbyReciever" gives Cash/Receiver, and a lowercase "card" matches nothing and adds no
     * fields. The method adds fields only and never removes any.
     */
    fun applyPaymentType(paymentType : String, json : JsonObject, payment: PaymentCardInfoModel?, provider: String?){
        if (paymentType == "cash"){
            json.addProperty("paymentMethod", "Cash")
            json.addProperty("paymentSide", "Sender")
        } else if (paymentType == "balance"){
            json.addProperty("paymentMethod", "Wallet")
            json.addProperty("paymentSide", "Sender")
        } else if (paymentType == "Card"){
            // Only the "Card" branch uses provider and payment. A null provider or cardId is
            // stored as a JSON null by addProperty. A null payment serializes to the text "null",
            // which is stored as cardInfo.
            json.addProperty("paymentMethod", "Card")
            json.addProperty("paymentSide", "Sender")
            json.addProperty("paymentProvider", provider)
            json.addProperty("cardInfo", Gson().toJson(payment))
            json.addProperty("paymentMethodId", payment?.cardId)
        } else if (paymentType == "paymentbyReciever"){
            json.addProperty("paymentMethod", "Cash")
            json.addProperty("paymentSide", "Receiver")
        }
    }


    /**
     * Takes no arguments and sends no body. It returns the cancel-reason list parsed into
     * ArrayList<CancelReasonModel>.
     */
    override suspend fun getAddressBook(): Result<ArrayList<CancelReasonModel>> {
        val result = handler.fetch("get-ondemand-order-cancel-reason-list") {
            api.getCancelReasons()
        }
        return when (result) {
            is ApiResult.Success -> Result.Success(Gson().fromJson<ArrayList<CancelReasonModel>>(result.data, object : TypeToken<ArrayList<CancelReasonModel>>() {}.type))
            is ApiResult.Error -> {
                // The error mapping uses only the 400 status. Network failures follow the same
                // server_error and no-connection split as every other call.
                if (result.statusCode == 400) {
                    Result.Error(ErrorDetails(ApiError.BadRequest, 1, null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> {
                var message = ""
                if (result.reason == "server_error") {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.serverError1)
                    }
                    Result.Error(ErrorDetails(GeneralError.ServerError, 1, null, message, null, null))
                } else {
                    if (ctx != null) {
                        message = ResourceUtils.getString(ctx, R.string.checkConnection)
                    }
                    Result.Error(ErrorDetails(GeneralError.NoConnection, 1, null, message, null, null))
                }
            }
        }
    }

}
