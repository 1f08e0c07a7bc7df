/*
 * Implements RemoteDataSource by passing each call to RetrofitInstance.sendRequest together with a
 * string tag and a lambda that makes the actual ApiService call. Every method then turns the
 * returned ApiResult into the app's Result. A Success body is parsed by Gson into a model, using
 * one of the nested TypeToken subclasses. Error and Failure both become Result.Error carrying an
 * ErrorDetails whose status is 1. The fields are read-only and a new Gson is made per call, so the
 * methods share no mutable state and need no call order.
 */
package app.auth.token

import android.content.Context
import app.model.AboutUsModel
import app.model.AppSettingModel
import app.model.ContactInfoModel
import app.model.SupportModel
import app.api2.ApiService
import app.payments.api.RemoteDataSource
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
 * The context is nullable and is only read when building Failure messages, so a repo built without
 * one still works but reports those failures with an empty errorMessage.
 */
class RetrofitAppRepo(private val api: RetrofitInstance, private val dataSource: ApiService, private val context: Context?) : RemoteDataSource {

    override suspend fun fetchCards(): Result<ContactInfoModel> {

        // The lambda is not run here; sendRequest receives it next to the "get-privacy-link" tag,
        // and its ApiResult alone decides which branch below is taken.
        return when (val result = api.sendRequest("get-privacy-link"){dataSource.fetchCards()}) {
            is ApiResult.Success -> {
                // ContactInfoType() supplies the full generic type to Gson, so the body is read as
                // a ContactInfoModel rather than a raw map.
                val model: ContactInfoModel = Gson().fromJson(result.response, ContactInfoType().type)
                Result.Success(model)
            }
            is ApiResult.Error -> {
                // Only an httpCode of exactly 400 gives FetchState.Halted; any other code, such as
                // 404 or 500, gives ResultState.Rejected. Both keep the server's message, so
                // callers comparing serverResCode must handle values of both types.
                if (result.httpCode == 400){
                    val resultError = ErrorDetails(serverResCode = FetchState.Halted, status = 1,errorMessage = result.message)
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = result.message)
                    Result.Error(resultError)
                }

            }
            is ApiResult.Failure -> {
                // The comparison is exact and case-sensitive, so a type of "SERVER_ERROR" or any
                // other value takes the else branch and is reported as ResultState.Accepted with
                // the checkConnection text.
                if (result.type == "server_error"){
                    // When context is null, the errorMessage is an empty string rather than a
                    // localized message.
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.serverError1) else "")
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Accepted, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.checkConnection) else "")
                    Result.Error(resultError)
                }

            }
        }
    }

    override suspend fun fetchProfile(): Result<SupportModel> {
        // Same ApiResult-to-Result mapping as fetchCards, but sent under the "support" tag, with
        // the body parsed into SupportModel.
        return when (val result = api.sendRequest("support"){dataSource.fetchProfile()}) {
            is ApiResult.Success -> {
                val model: SupportModel = Gson().fromJson(result.response, SupportType().type)
                Result.Success(model)
            }
            is ApiResult.Error -> {
                if (result.httpCode == 400){
                    val resultError = ErrorDetails(serverResCode = FetchState.Halted, status = 1,errorMessage = result.message)
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = result.message)
                    Result.Error(resultError)
                }
            }
            is ApiResult.Failure -> {
                if (result.type == "server_error"){
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.serverError1) else "")
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Accepted, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.checkConnection) else "")
                    Result.Error(resultError)
                }
            }
        }
    }

    override suspend fun fetchSettings(): Result<AboutUsModel> {
        // Sent under the "about-us" tag, with the body parsed into AboutUsModel; the error
        // branches match the other methods exactly.
        return when (val result = api.sendRequest("about-us"){dataSource.fetchSettings()}) {
            is ApiResult.Success -> {
                val model: AboutUsModel = Gson().fromJson(result.response, AboutUsType().type)
                Result.Success(model)
            }
            is ApiResult.Error -> {
                if (result.httpCode == 400){
                    val resultError = ErrorDetails(serverResCode = FetchState.Halted, status = 1,errorMessage = result.message)
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = result.message)
                    Result.Error(resultError)
                }
            }
            is ApiResult.Failure -> {
                if (result.type == "server_error"){
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.serverError1) else "")
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Accepted, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.checkConnection) else "")
                    Result.Error(resultError)
                }
            }
        }
    }

    override suspend fun fetchToken(customerId: String, supportMessageId: String, replyText: String): Result<String> {
        // The body is built as a JsonObject with three string properties under fixed keys; the
        // server sees exactly these key names.
        val order = JsonObject()
        order.addProperty("customerId", customerId)
        order.addProperty("supportMessageId", supportMessageId)
        order.addProperty("replyText", replyText)

        // Although the method is fetchToken, the request goes through
        // dataSource.sendSupportMessage with the "send-support-message" tag.
        return when (val result = api.sendRequest("send-support-message"){dataSource.sendSupportMessage(order)}) {
            is ApiResult.Success -> {
                // The response body is ignored: any success returns an empty string, so callers
                // can only tell success from failure.
                Result.Success("")
            }
            is ApiResult.Error -> {
                if (result.httpCode == 400){
                    val resultError = ErrorDetails(serverResCode = FetchState.Halted, status = 1,errorMessage = result.message)
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = result.message)
                    Result.Error(resultError)
                }
            }
            is ApiResult.Failure -> {
                if (result.type == "server_error"){
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.serverError1) else "")
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Accepted, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.checkConnection) else "")
                    Result.Error(resultError)
                }

            }
        }
    }


    override suspend fun submitOrder(order: JsonObject): Result<AppSettingModel> {
        // The caller's JsonObject is handed to dataSource.submitOrder as given, and the call is
        // tagged "app-setting".
        return when (val result = api.sendRequest("app-setting"){dataSource.submitOrder(order)}) {
            is ApiResult.Success -> {
                // A successful reply is read as an AppSettingModel through AppSettingType, not as
                // an echo of the submitted order.
                val model: AppSettingModel = Gson().fromJson(result.response, AppSettingType().type)
                Result.Success(model)
            }
            is ApiResult.Error -> {
                if (result.httpCode == 400){
                    val resultError = ErrorDetails(serverResCode = FetchState.Halted, status = 1,errorMessage = result.message)
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = result.message)
                    Result.Error(resultError)
                }
            }
            is ApiResult.Failure -> {
                if (result.type == "server_error"){
                    val resultError = ErrorDetails(serverResCode = ResultState.Rejected, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.serverError1) else "")
                    Result.Error(resultError)
                }else{
                    val resultError = ErrorDetails(serverResCode = ResultState.Accepted, status = 1, errorMessage = if (context != null) ResourceUtils.getString(context, R.string.checkConnection) else "")
                    Result.Error(resultError)
                }

            }        }
    }

    // Gson type tokens for parsing the response bodies
    class ContactInfoType : TypeToken<ContactInfoModel>()
    /**
     * Subclassing TypeToken keeps the SupportModel type argument available at runtime despite
     * erasure, which fetchProfile relies on.
     */
    class SupportType : TypeToken<SupportModel>()
    /**
     * Used only by submitOrder to read its response as AppSettingModel.
     */
    class AppSettingType : TypeToken<AppSettingModel>()
    /**
     * Used only by fetchSettings to read the "about-us" response as AboutUsModel.
     */
    class AboutUsType : TypeToken<AboutUsModel>()

}
