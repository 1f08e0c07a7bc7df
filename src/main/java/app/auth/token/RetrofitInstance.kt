/*
 * Runs API calls passed in as suspend blocks and turns each outcome into an ApiResult. With no
 * connection it returns a Failure at once; otherwise the block runs on the IO dispatcher. A body
 * code of 0 becomes Success and any other code becomes Error. An HttpException is read for a
 * numeric "code": -9 exchanges the token and retries the block, -8 clears stored state and reopens
 * the main activity, and other codes become Error. Other exceptions become a Failure of
 * "server_error" or "noInternetConnection". The class also builds multipart parts for JPEG images
 * and string fields.
 */
package app.auth.token

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.gson.JsonObject
import com.onesignal.OneSignal
import app.data.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ApiResponse2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.payments.api.PaymentApi
import ph.vroomvroom.R
import app.prefs.NetworkChecker
import app.prefs.ResourceUtils
import app.api2.ApiService
import app.result.ApiResult
import retrofit2.HttpException
import service.TokenStore
import json.JsonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.net.ssl.SSLPeerUnverifiedException

class RetrofitInstance @Inject constructor
    (private val api: ApiService,
        private val user: UserPreferences,
        private val session: TokenStore,
        private val appState: PaymentApi,
        private val context: Context) {

    // Writes the bitmap as a JPEG at quality 50 to a cache file named by the current milliseconds,
    // then wraps that file as a form-data part under partName. An IOException is printed, not
    // rethrown, and the part is still built from the file.
    fun createImagePart(partName: String, bitmap: android.graphics.Bitmap): MultipartBody.Part {
        val timeStamp = System.currentTimeMillis()
        val file = File(context.cacheDir, "$timeStamp.jpeg")
        try {
            file.createNewFile()
            val fOut = FileOutputStream(file)

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50 , fOut)
            fOut.flush()
            fOut.close()

        } catch (e1: IOException) {
            e1.printStackTrace()
        }

        val mediaType = "image/jpeg".toMediaType()
        val requestFile = file.asRequestBody(mediaType)
        return MultipartBody.Part.createFormData(
            partName,
            file.name,
            requestFile
        )
    }

    // Wraps a plain string as a request body typed multipart/form-data, for use beside image
    // parts.
    fun buildFormDataPart(value: String): RequestBody =
        RequestBody.create("multipart/form-data".toMediaType(), value)

    // TAG is not logged here; it is only compared with "token-exchange" and passed on to the
    // refresh-and-retry path.
    suspend fun sendRequest(TAG: String,
                                    block: suspend () -> ApiResponse2): ApiResult {

        val networkChecker = NetworkChecker()
        // This check comes before the dispatcher switch, so the block never runs while offline.
        if (networkChecker.isConnected(context) == false) {
            return ApiResult.Failure("noInternetConnection")
        }

        return withContext(Dispatchers.IO) {
            try {
                val response = block()
                if (response.code == 0) {
                    ApiResult.Success(response.data.toString(), response.message)
                } else {
                    // The HTTP status is given as 200 because the request itself succeeded and
                    // only the body code is nonzero.
                    ApiResult.Error(response.message, response.code, 200)
                }
            } catch (e: HttpException) {
                var message: String?
                var code: Int
                val bodyString = e.response()?.errorBody()?.string()

                // The default message is the localized serverError text, and it is replaced by the
                // body's "message" only when "code" parses. For example, {"code":"-8"} gives code
                // -8, while {"code":"abc"} or no code gives 500 with the default message.
                message = context?.let { ResourceUtils.getString(it, R.string.serverError) } ?: ""
                val getCode = JsonUtils.getString(bodyString, "code")
                if (getCode.isNotEmpty()) {
                    // Only whole numbers are taken as the code; anything else falls back to 500.
                    val integerRegex = Regex("-?\\d+")

                    if (getCode.matches(integerRegex)) {
                        code = getCode.toInt()
                        message = JsonUtils.getString(bodyString, "message")
                    }
                    else
                        code = 500
                }
                else
                    code = 500

                when (code) {
                    // refresh the token, then repeat the request
                    -9 -> return@withContext if (TAG != "token-exchange") sendWithTokenRefresh(TAG, block)
                        else ApiResult.Error(message, code, e.code())
                    -8 -> {

                        // A -8 clears the stored resources, the OneSignal external id and the
                        // payment state, then starts MainActivity. NEW_TASK is needed because the
                        // context may not be an activity. The caller then gets a Failure with an
                        // empty type.
                        ResourceUtils.clearAll()
                        OneSignal.removeExternalUserId()
                        appState.clear()
                        val i = Intent().setClassName(context, "app.delivery.client.features.MainActivity.View.MainActivity")
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(i)
                        return@withContext ApiResult.Failure("")
                    }
                    else -> return@withContext ApiResult.Error(message, code, e.code())

                }

            } catch (e: java.lang.Exception) {
                // Null or number-format problems in parsing count as server errors. For example,
                // an exception whose message is "timeout" maps to noInternetConnection, an
                // SSLPeerUnverifiedException maps to server_error, and anything else unmatched
                // also maps to noInternetConnection.
                val message = when {
                    e.cause is NumberFormatException || e.cause is NullPointerException -> "server_error"
                    e.message?.contains("Parameter specified as non-null is null") == true -> "server_error"
                    e.message?.contains("on a null object reference") == true -> "server_error"
                    else -> {
                        when {
                            e.message == "timeout" -> "noInternetConnection"
                            e is SSLPeerUnverifiedException -> "server_error"
                            else -> "noInternetConnection"
                        }
                    }
                }
                ApiResult.Failure(message)
            }

        }
    }

    // OndemandOrderRepo runs its calls under this name.
    suspend fun fetch(TAG: String, block: suspend () -> ApiResponse2): ApiResult = sendRequest(TAG, block)

    // The token parameter is the caller's tag, not a token; it is handed back to sendRequest for
    // the retry.
    suspend fun sendWithTokenRefresh(token: String,
                                             block: suspend () -> ApiResponse2): ApiResult {
            val json = JsonObject()
            json.addProperty("customerId", user.id)
            // The value from session.getAccessToken() is sent as refreshToken, and the returned
            // accessToken is later stored through setRefreshToken.
            json.addProperty("refreshToken", session.getAccessToken())

            // Goes through sendRequest; a -9 on this call is returned as an Error, not refreshed again.
            val result = sendRequest("token-exchange") { api.tokenExchange(json) }
            when (result) {
                is ApiResult.Success -> {
                    val response = JsonUtils.getString(result.response, "accessToken")
                    session.setRefreshToken(response)
                    // The original block runs again under the caller's tag through the full
                    // sendRequest path.
                    return sendRequest(token, block)
                }
                is ApiResult.Error -> {
                    // If the exchange fails, its Error or Failure is copied and returned without
                    // running the original block.
                    return ApiResult.Error(result.message, result.code, result.httpCode)
                }
                is ApiResult.Failure -> {
                    return ApiResult.Failure(result.type)
                }
            }
        return ApiResult.Failure("")
        }

}
