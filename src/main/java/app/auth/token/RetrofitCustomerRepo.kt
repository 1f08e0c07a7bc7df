/*
 * Runs each remote operation through client.sendRequest, which takes a label and a lambda that
 * calls the matching ApiService endpoint, and turns the resulting ApiResult into a Result. Success
 * bodies are parsed with Gson through the nested TypeToken classes, except the payment request,
 * which reads a single JSON field. Each request method maps Error and Failure outcomes to
 * ErrorDetails by the same rules, taking localized failure text from the nullable Context. Several
 * settings methods only build a form-field map and hand it to editAccountInfo, which sends the one
 * shared edit-customer-info request.
 */
package app.auth.token

import android.content.Context
import android.graphics.Bitmap
import app.data.RemoteApi
import app.model.MessagesModel
import app.model.PaymentCardInfoModel
import app.model.UserInfoModel
import app.model.UserSettingInfoModel
import app.prefs.ResourceUtils
import app.result.ApiResult
import app.result.ErrorDetails
import app.result.Result
import app.util2.FetchState
import app.util2.ResultState
import ph.vroomvroom.R
import json.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import app.api2.ApiService

/**
 * Holds no mutable state of its own, and every method reads only these three constructor values.
 * When context is null, each Failure message becomes an empty string instead of a localized one.
 */
class RetrofitCustomerRepo(
    private val client: RetrofitInstance,
    private val service: ApiService,
    private val context: Context?) : RemoteApi {

    /**
     * Passes the four arguments unchanged and in the same order to service.getMessages under the
     * "get-messages" label, and parses a successful body into ArrayList<MessagesModel> through
     * MessageListType.
     */
    override suspend fun fetchNearbyVehicles(
        lat: String,
        lon: String,
        amount: Int,
        serviceArea: Int
    ): Result<ArrayList<MessagesModel>> {
        // A Failure whose type is exactly "server_error" maps to ResultState.Rejected with the
        // serverError1 text, and any other Failure type maps to ResultState.Accepted with the
        // checkConnection text. The request methods below all use this same mapping.
        return when (val result =
            client.sendRequest("get-messages") { service.getMessages(lat, lon, amount, serviceArea) }) {
            is ApiResult.Success -> Result.Success(Gson().fromJson(result.response,MessageListType().type))
            is ApiResult.Error -> {
                // HTTP 400 is the only status handled separately and gives FetchState.Halted. Any
                // other error code gives ResultState.Rejected, and both branches pass on the
                // server message.
                if (result.httpCode == 400) {
                    Result.Error(ErrorDetails(FetchState.Halted,
                        1,null, result.message, null,null))
                } else {
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        1,null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> if (result.type == "server_error") Result.Error(ErrorDetails(ResultState.Rejected,
                1,null, if(context != null) ResourceUtils.getString(context, R.string.serverError1) else "", null, null))  else Result.Error(ErrorDetails(ResultState.Accepted,
                1,null, if(context != null) ResourceUtils.getString(context, R.string.checkConnection) else "", null, null))
        }
    }

    /**
     * Sends a single "language" form field with no photo through editAccountInfo, so the result is
     * the UserSettingInfoModel parsed from the edit-customer-info response.
     */
    override suspend fun deletePaymentMethod(
        customerId: String, language: String
    ): Result<UserSettingInfoModel> {
        val dataMap = HashMap<String, RequestBody>().apply {
            put("language" , client.buildFormDataPart(language))
        }

        return editAccountInfo(customerId, dataMap, null)
    }

    /**
     * Calls getPaymentMethods under the "get-payment-methods" label and parses a successful body
     * into ArrayList<PaymentCardInfoModel>.
     */
    override suspend fun fetchVehicleTypes(customerId: String): Result<ArrayList<PaymentCardInfoModel>> {
        val result = client.sendRequest("get-payment-methods") {
            service.getPaymentMethods(customerId)
        }

        return when (result) {
            is ApiResult.Success -> Result.Success(Gson().fromJson(result.response,PaymentMethodsType().type))
                is ApiResult.Error -> {
                // The branches are checked in order, so a result.code of -23 gives
                // FetchState.Refused even when the HTTP status is also 400. Only after that check
                // does 400 give Halted, and every other error gives Rejected.
                when {
                    result.code == -23 -> Result.Error(ErrorDetails(
                        FetchState.Refused,
                        1,null, result.message, null, null))
                    result.httpCode == 400 -> Result.Error(ErrorDetails(
                        FetchState.Halted,
                        1,null, result.message, null, null))
                    else -> Result.Error(ErrorDetails(
                        ResultState.Rejected,
                        1,null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> if (result.type == "server_error") Result.Error(ErrorDetails(ResultState.Rejected, 1,null, if(context != null) ResourceUtils.getString(context, R.string.serverError1) else "", null, null))  else Result.Error(ErrorDetails(ResultState.Accepted,
                1,null, if(context != null) ResourceUtils.getString(context, R.string.checkConnection) else "", null, null))
        }
    }

    /**
     * Calls getAccountInfo and parses a successful body into one UserInfoModel through
     * AccountInfoType, not into a list.
     */
    override suspend fun fetchPaymentMethods(customerId: String): Result<UserInfoModel> {
        return when (val result =
            client.sendRequest("get-account-info") {service.getAccountInfo(customerId) }) {
            is ApiResult.Success -> Result.Success(Gson().fromJson(result.response,AccountInfoType().type))
            is ApiResult.Error -> {
                if (result.httpCode == 400) {
                    Result.Error(ErrorDetails(FetchState.Halted,
                        1,null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        1,null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> if (result.type == "server_error") Result.Error(ErrorDetails(ResultState.Rejected, 1,null, if(context != null) ResourceUtils.getString(context, R.string.serverError1) else "", null, null))  else Result.Error(ErrorDetails(ResultState.Accepted,
                1,null, if(context != null) ResourceUtils.getString(context, R.string.checkConnection) else "", null, null))
        }
    }

    /**
     * Boolean.toString puts the literal "true" or "false" into the "receiveEmail" form field.
     */
    override suspend fun updateSmsSetting(customerId: String, receiveEmail: Boolean): Result<UserSettingInfoModel> {
        val dataMap = HashMap<String, RequestBody>().apply {
            put("receiveEmail" , client.buildFormDataPart(receiveEmail.toString()))
        }

        return editAccountInfo(customerId, dataMap, null)
    }

    /**
     * Puts the email argument alone into an "email" form field and sends it through the shared
     * edit request.
     */
    override suspend fun changePassword(customerId: String, email: String): Result<UserSettingInfoModel> {
        val dataMap = HashMap<String, RequestBody>().apply {
            put("email" , client.buildFormDataPart(email))
        }

        return editAccountInfo(customerId, dataMap, null)
    }

    /**
     * name1 goes into the "givenName" form field and name2 into "familyName", and both are sent in
     * one edit request.
     */
    override suspend fun submitFeedback(
        customerId: String,
        name1: String,
        name2: String
    ): Result<UserSettingInfoModel> {
        val dataMap = HashMap<String, RequestBody>().apply {
            put("givenName" , client.buildFormDataPart(name1))
            put("familyName", client.buildFormDataPart(name2))
        }

        return editAccountInfo(customerId, dataMap, null)
    }

    override suspend fun verifyOtp(
        customerId: String,
        total: String,
        safeKey: String,
        statusFlag: String,
        contactName: String
    ): Result<String> {
        // Keys are not named after the parameters: total is sent as "amount", safeKey as
        // "deviceType", contactName as "packageName" and statusFlag as "gateway". Callers must
        // pass arguments by position with that mapping in mind.
        val json = JsonObject().apply {
            addProperty("customerId", customerId)
            addProperty("amount", total)
            addProperty("deviceType", safeKey)
            addProperty("packageName", contactName)
            addProperty("gateway", statusFlag)
        }

        // On success, returns only the "redirectUrl" string that JsonUtils.getString reads from
        // the response, with no Gson model parsing.
        return when (val result =
            client.sendRequest("payment-request") { service.paymentRequest(json) }) {
            is ApiResult.Success ->Result.Success(JsonUtils.getString(result.response,"redirectUrl")) // response in json
            is ApiResult.Error -> {
                if (result.httpCode == 400) {
                    Result.Error(ErrorDetails(FetchState.Halted,
                        1,null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        1,null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> if (result.type == "server_error") Result.Error(ErrorDetails(ResultState.Rejected, 1,null, if(context != null) ResourceUtils.getString(context, R.string.serverError1) else "", null, null))  else Result.Error(ErrorDetails(ResultState.Accepted,
                1,null, if(context != null) ResourceUtils.getString(context, R.string.checkConnection) else "", null, null))
        }
    }

    /**
     * Passes an empty form map, so the request carries only the photo part. With a null bitmap it
     * carries neither fields nor an image.
     */
    override suspend fun uploadProfilePhoto(customerId: String, tag: Bitmap?): Result<UserSettingInfoModel> {
        return editAccountInfo(customerId, HashMap(), tag)
    }

    override suspend fun fetchHistory(customerId: String, status: String): Result<ArrayList<PaymentCardInfoModel>> {
        // The status argument is sent under the "paymentMethodId" key to the
        // "delete-payment-methods" endpoint, and a successful body is parsed into
        // ArrayList<PaymentCardInfoModel>.
        val json = JsonObject().apply {
            addProperty("customerId", customerId)
            addProperty("paymentMethodId", status)
        }

        return when (val result =
            client.sendRequest("delete-payment-methods") { service.deletePaymentMethods(json) }) {
            is ApiResult.Success -> Result.Success(Gson().fromJson(result.response,DeletePaymentMethodsType().type))
            is ApiResult.Error -> {
                if (result.httpCode == 400) {
                    Result.Error(ErrorDetails(FetchState.Halted,
                        1,null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        1,null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> {
                // Applies the same server_error check as the other methods, written here in block
                // form.
                if (result.type == "server_error") {
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        1,null, if(context != null) ResourceUtils.getString(context, R.string.serverError1) else "", null, null))
                } else {
                    Result.Error(ErrorDetails(ResultState.Accepted,
                        1,null, if(context != null) ResourceUtils.getString(context, R.string.checkConnection) else "", null, null))
                }
            }
        }
    }

    override suspend fun updateNotificationSetting(customerId: String, isChecked: Boolean): Result<UserSettingInfoModel> {
        val dataMap = HashMap<String, RequestBody>().apply {
            // Like the email setting, the Boolean becomes the text "true" or "false" in the
            // "receiveNotification" field.
            put("receiveNotification" , client.buildFormDataPart(isChecked.toString()))
        }

        return editAccountInfo(customerId, dataMap, null)
    }

    /**
     * Shared by the settings methods and the photo upload. The caller's map is passed to
     * editCustomerInfo as given, so each field name and value comes from the caller.
     */
    suspend fun editAccountInfo(customerId: String, dataMap: HashMap<String, RequestBody>,tag: Bitmap?): Result<UserSettingInfoModel> {
        // Only a non-null bitmap is turned into a multipart part named "avatarPhoto". A null
        // bitmap passes null as the image argument.
        val imagePart =
            if (tag != null) client.createImagePart("avatarPhoto", tag) else null

        // Sends everything under the "edit-customer-info" label and parses a successful body into
        // UserSettingInfoModel through AccountUpdateType.
        return when (val result = client.sendRequest(
            "edit-customer-info"
        ) { service.editCustomerInfo(customerId, imagePart, dataMap) }) {
            is ApiResult.Success -> Result.Success(Gson().fromJson(result.response,AccountUpdateType().type))
            is ApiResult.Error -> {
                if (result.httpCode == 400) {
                    Result.Error(ErrorDetails(FetchState.Halted,
                        1,null, result.message, null, null))
                } else {
                    Result.Error(ErrorDetails(ResultState.Rejected,
                        1,null, result.message, null, null))
                }
            }
            is ApiResult.Failure -> if (result.type == "server_error") Result.Error(ErrorDetails(ResultState.Rejected, 1,null, if(context != null) ResourceUtils.getString(context, R.string.serverError1) else "", null, null))  else Result.Error(ErrorDetails(ResultState.Accepted,
                1,null, if(context != null) ResourceUtils.getString(context, R.string.checkConnection) else "", null, null))
        }
    }

    /**
     * Gson needs these TypeToken subclasses to capture generic type arguments, so ArrayList
     * element types survive erasure during parsing. DeletePaymentMethodsType and
     * PaymentMethodsType capture the same type.
     */
    class DeletePaymentMethodsType : TypeToken<ArrayList<PaymentCardInfoModel>>()
    class AccountUpdateType : TypeToken<UserSettingInfoModel>()
    class AccountInfoType : TypeToken<UserInfoModel>()
    class PaymentMethodsType : TypeToken<ArrayList<PaymentCardInfoModel>>()
    class MessageListType : TypeToken<ArrayList<MessagesModel>>()
}
