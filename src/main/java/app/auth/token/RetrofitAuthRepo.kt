/*
 * Turns each authentication call on the injected API into the app's Result type. Every method
 * follows one path: build a Gson JsonObject from its arguments (or pass the raw token), hand
 * requestExecutor.sendRequest a string label plus a lambda that calls one authApi endpoint, then
 * translate the returned ApiResult. Success becomes Result.Success carrying either a Gson-parsed
 * model or an empty string. Error is sorted by its numeric code first and its httpCode second into
 * an ErrorDetails state, and Failure becomes one of two resource messages read through the
 * optional Context. The methods keep no mutable state of their own between calls.
 */
package app.auth.token

import android.content.Context
import app.model.GoogleUserInfoModel
import app.model.VerificationDataModel
import app.prefs.ResourceUtils
import app.result.ApiResult
import app.result.ErrorDetails
import app.result.Result
import ph.vroomvroom.R
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import service.ApiService as AuthRepository
import app.api2.ApiService

/**
 * Implements the interface imported under the alias AuthRepository, which is service.ApiService,
 * while the authApi field is typed as the other ApiService from app.api2. The two types share a
 * simple name but are different, so an edit to the imports can silently swap them. requestExecutor
 * runs every request, and context is read only when a Failure needs a message.
 */
class RetrofitAuthRepo (
    private val requestExecutor: RequestExecutor,
    private val authApi: ApiService,
    private val context: Context?
) : AuthRepository {

    /**
     * Sends the raw token to authApi.checkGoogleToken without a JsonObject wrapper, and parses a
     * successful body into GoogleUserInfoModel. Its Error handling knows one special code, -2,
     * which is tested before the generic 400 branch and the catch-all branch.
     */
    override suspend fun fetchCustomerInfo(
        token: String
    ): Result<GoogleUserInfoModel> {

        // sendRequest receives the lambda, not the call's result, so the request runs inside
        // requestExecutor. That is where the outcome is sorted into Success, Error or Failure. The
        // when below must cover all three, and Kotlin needs that coverage because the when is used
        // as the return value.
        return when (val result =
            requestExecutor.sendRequest(
                "check-google-token"
            ) {
                authApi.checkGoogleToken(token)
            }) {

            is ApiResult.Success -> {

                // The anonymous TypeToken subclass captures GoogleUserInfoModel as a runtime Type
                // for Gson. A new Gson instance is built on every call.
                val type = object : TypeToken<GoogleUserInfoModel>() {}.type

                // If the body does not fit the model, Gson throws, and this method catches
                // nothing. The exception therefore leaves the suspend call instead of becoming a
                // Result.Error.
                val response = Gson().fromJson<GoogleUserInfoModel>(
                    result.response,type)

                Result.Success(response)
            }

            is ApiResult.Error -> {
                // Branches are tried top to bottom and the first match wins, so the code test
                // outranks the HTTP status. For example, an Error with code -2 and httpCode 400
                // yields SyncState.Merged, not FetchState.Halted.
                when {

                    result.code == -2 ->
                        Result.Error(
                            ErrorDetails(
                                state = SyncState.Merged,
                                messageResId = 1,
                                message = result.message
                            )
                        )

                    // Reached only when code is not -2. A status of 400 maps to Halted, and any
                    // other status, such as 401 or 500, falls through to ResultState.Rejected.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // A Failure brings no server message, so the text comes from resources. A type
                // equal to "server_error" gives Rejected with serverError1. Every other type value
                // gives Accepted with checkConnection, and a null type does too, because Kotlin's
                // == is null-safe.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                // The elvis applies to the whole let expression. A null context
                                // therefore gives an empty message instead of a crash, and so does
                                // any null the let yields.
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    // Reached by every Failure whose type is not exactly "server_error", including
                    // one that differs only in letter case.
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts customerId and refreshToken to authApi.signOut under the label "signout". Its Error
     * handling has no code checks, only the 400 branch and the catch-all branch.
     */
    override suspend fun fetchUserProfile(
        customerId: String,
        refreshToken: String
    ): Result<String> {

        // The property names become the JSON keys of the request body, so renaming a key changes
        // what the endpoint receives.
        val jsonObject = JsonObject().apply {
            addProperty("customerId", customerId)
            addProperty("refreshToken", refreshToken)
        }

        return when (val result = requestExecutor.sendRequest("signout") { authApi.signOut(jsonObject) }) {


            is ApiResult.Success -> {
                // The response body is never read. A successful call always yields an empty
                // string, and callers can only tell that it succeeded.
                Result.Success("")
            }

            is ApiResult.Error -> {
                when {

                    // No code test comes first here, so any Error with httpCode 400 maps to Halted
                    // whatever its code is. An Error with code -2 and httpCode 500 maps to
                    // Rejected, not Merged as it would in fetchCustomerInfo.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // Same two-way Failure split as the other methods: "server_error" gives Rejected
                // with serverError1, and anything else gives Accepted with checkConnection.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }


    /**
     * Posts six profile fields to authApi.facebookSignUp under "facebook-signup" and yields an
     * empty string on success. Error codes are tested in the order -6, -5, -2, then status 400,
     * then the catch-all.
     */
    override suspend fun fetchOrderDetails(
        accessToken: String,
        countryCode: String,
        phone: String,
        givenName: String,
        familyName: String,
        email: String
    ): Result<String> {

        // All six keys are always present, because every parameter is a non-null String. Values
        // are sent exactly as passed, with no trimming or validation here.
        val jsonObject = JsonObject().apply {
            addProperty("accessToken", accessToken)
            addProperty("countryCode", countryCode)
            addProperty("phone", phone)
            addProperty("givenName", givenName)
            addProperty("familyName", familyName)
            addProperty("email", email)
        }

        return when (val result =
            requestExecutor.sendRequest(
                "facebook-signup"
            ) {
                authApi.facebookSignUp(jsonObject)
            }) {

            is ApiResult.Success -> {

                // The success body is discarded, so the result carries no data from the server.
                Result.Success("")
            }


            is ApiResult.Error -> {
                when {

                    // Example: code -6 with httpCode 400 returns FetchState.Loading, because this
                    // branch is tested before the 400 branch.
                    result.code == -6 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Loading,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    // Here -5 maps to FetchState.Idle. submitOrder, submitPayment,
                    // fetchAccountStatus and fetchDeviceConfig use the same mapping, while
                    // fetchGeoRegion maps -5 to FetchState.Stopped.
                    result.code == -5 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Idle,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                   // -2 maps to SyncState.Merged in every method that tests it.
                   result.code == -2 ->
                        Result.Error(
                            ErrorDetails(
                                state = SyncState.Merged,
                                messageResId = 1,
                                message = result.message
                            )
                        )

                    // Reached only when code is none of -6, -5 or -2.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // A Failure is mapped the same way as in the other methods, with its message taken
                // from resources through the optional context.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Wraps idToken in a JsonObject, posts it to authApi.googleSignIn under "signin-google", and
     * parses a successful body into VerificationDataModel. Codes -3 and -2 are tested before the
     * 400 status.
     */
    override suspend fun fetchAddressBook(
        idToken: String
    ): Result<VerificationDataModel> {

        // The single key "idToken" carries the token. Unlike fetchCustomerInfo, the token is not
        // passed to the API bare.
        val jsonObject = JsonObject().apply {
            addProperty("idToken", idToken)
        }

        return when (val result = requestExecutor.sendRequest("signin-google") {
            authApi.googleSignIn(jsonObject)
        }) {

            is ApiResult.Success -> {

                // Same TypeToken pattern as fetchCustomerInfo, but this one targets
                // VerificationDataModel.
                val type = object : TypeToken<VerificationDataModel>() {}.type

                // A body that cannot be parsed makes Gson throw out of this method rather than
                // return a Result.Error.
                val response = Gson().fromJson<VerificationDataModel>(
                    result.response, type)

                Result.Success(response)
            }


            is ApiResult.Error -> {
                when {

                    // -3 maps to FetchState.Refreshing in every method that tests it.
                    result.code == -3 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Refreshing,
                                messageResId = 1,
                                message = result.message,

                            )
                        )

                    // Tested after -3. An Error with code -2 therefore never reaches the 400
                    // branch, even if its status is 400.
                    result.code == -2 ->
                        Result.Error(
                            ErrorDetails(
                                state = SyncState.Merged,
                                messageResId = 1,
                                message = result.message
                            )
                        )

                    // For example, code -1 with httpCode 400 lands here as Halted, because -1
                    // matches neither earlier branch.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // Failure handling is identical to the other methods, so a change to the message
                // policy has to be repeated in each of them.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts the phone number to authApi.resendVerificationCode under "resend-verification-code"
     * and yields an empty string on success. Codes -5 and -3 are tested before the 400 status.
     */
    override suspend fun fetchAccountStatus(
        phone: String
    ): Result<String> {

        // The only field in the body is "phone".
        val jsonObject = JsonObject().apply {
            addProperty("phone", phone)
        }

        return when (val result = requestExecutor.sendRequest("resend-verification-code") {
            authApi.resendVerificationCode(jsonObject)
        }) {


            is ApiResult.Success -> {
                // The successful response body is ignored.
                Result.Success("")
            }

            is ApiResult.Error -> {
                when {

                    // -5 maps to FetchState.Idle here, and the check runs before -3.
                    result.code == -5 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Idle,
                                messageResId = 1,
                                message = result.message,

                                )
                        )

                    // An Error with code -3 maps to Refreshing whatever its httpCode is.
                    result.code == -3 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Refreshing,
                                messageResId = 1,
                                message = result.message,

                                )
                        )

                    // Reached when code is neither -5 nor -3. An Error with code -2 also falls
                    // through to here or to the else branch, because this method does not test -2.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // Same Failure split: "server_error" gives Rejected, and anything else gives
                // Accepted with the connection message.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts phone and verificationCode to authApi.sendVerificationCode and parses a successful
     * body into VerificationDataModel. It is the only method here that tests -4, and it maps -5 to
     * FetchState.Stopped where the other methods that test -5 map it to Idle.
     */
    override suspend fun fetchGeoRegion(
        phone: String,
        verificationCode: String
    ): Result<VerificationDataModel> {

        // Both keys are always sent, and the code goes over as a JSON string, not a number.
        val jsonObject = JsonObject().apply {
            addProperty("phone", phone)
            addProperty("verificationCode", verificationCode)
        }

        return when (val result =
            requestExecutor.sendRequest("send-verification-code") {
                authApi.sendVerificationCode(jsonObject)
            }) {

            is ApiResult.Success -> {

                // Same parse path as fetchAddressBook and fetchTariffPlans, so all three return
                // the same model type.
                val type = object : TypeToken<VerificationDataModel>() {}.type

                val response = Gson().fromJson<VerificationDataModel>(
                    result.response, type)

                Result.Success(response)
            }


            is ApiResult.Error -> {
                when {

                    // -5 maps to FetchState.Stopped in this method only.
                    result.code == -5 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Stopped,
                                messageResId = 1,
                                message = result.message,

                            )
                        )

                    // -4 maps to FetchState.Retrying. Outside this method, an Error with code -4
                    // falls to the 400 branch or the else branch.
                    result.code == -4 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Retrying,
                                messageResId = 1,
                                message = result.message,

                            )
                        )

                    // Tested after -5 and -4, so the order among these three codes does not
                    // matter: each matches exactly one value.
                    result.code == -3 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Refreshing,
                                messageResId = 1,
                                message = result.message,

                                )
                        )


                    // Tested only after -5, -4 and -3. For example, code -4 with httpCode 400
                    // gives Retrying, while code 0 with httpCode 400 gives Halted.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // A Failure here means the request produced no usable Error response. The user
                // sees either the server-error text or the connection text.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts the phone number to authApi.signIn under "signin" and yields an empty string on
     * success. Its Error branches match fetchAccountStatus: -5 is Idle and -3 is Refreshing, both
     * ahead of 400.
     */
    override suspend fun fetchDeviceConfig(
        phone: String
    ): Result<String> {

        // The only field in the body is "phone".
        val jsonObject = JsonObject().apply {
            addProperty("phone", phone)
        }

        return when (val result =
            requestExecutor.sendRequest(
                "signin"
            ) {
                authApi.signIn(jsonObject)
            }) {

            is ApiResult.Success -> {
                // The success body is not read, so any data the server sends back is dropped.
                Result.Success("")
            }


            is ApiResult.Error -> {
                when {

                    // Tested first, so code -5 with any httpCode maps to Idle.
                    result.code == -5 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Idle,
                                messageResId = 1,
                                message = result.message,

                                )
                        )

                    // -3 maps to Refreshing, as it does elsewhere.
                    result.code == -3 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Refreshing,
                                messageResId = 1,
                                message = result.message,

                                )
                        )

                    // Any Error with httpCode 400 whose code is neither -5 nor -3 becomes Halted.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // Failure mapping is the same as in the other methods, including the empty-string
                // message when context is null.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }


    /**
     * Posts phone, givenName, familyName and email to authApi.signUp under "signup" and yields an
     * empty string on success. Codes -6 and -5 are tested before 400. This method does not test
     * -2, so code -2 falls through to the status checks.
     */
    override suspend fun submitOrder(
        phone: String,
        givenName: String,
        familyName: String,
        email: String
    ): Result<String> {

        // Four keys are sent. This method sends no token or countryCode field, unlike
        // fetchOrderDetails and submitPayment.
        val jsonObject = JsonObject().apply {
            addProperty("phone", phone)
            addProperty("givenName", givenName)
            addProperty("familyName", familyName)
            addProperty("email", email)
        }

        return when (val result =
            requestExecutor.sendRequest(
                "signup"
            ) {
                authApi.signUp(jsonObject)
            }) {

            is ApiResult.Success -> {

                // Success carries an empty string, not the server body.
                Result.Success("")
            }


            is ApiResult.Error -> {
                when {

                    // -6 maps to FetchState.Loading here, in fetchOrderDetails and in
                    // submitPayment.
                    result.code == -6 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Loading,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    // -5 maps to FetchState.Idle.
                    result.code == -5 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Idle,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    // Example: code -2 with httpCode 400 gives Halted here, whereas
                    // fetchOrderDetails would give Merged.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // Same Failure split as everywhere else in the class.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Wraps accessToken in a JsonObject, posts it to authApi.facebookSignIn under
     * "signin-facebook", and parses a successful body into VerificationDataModel. Codes -3 and -2
     * are checked before 400, as in fetchAddressBook.
     */
    override suspend fun fetchTariffPlans(
        accessToken: String
    ): Result<VerificationDataModel> {

        // The single key "accessToken" carries the token.
        val jsonObject = JsonObject().apply {
            addProperty("accessToken", accessToken)
        }

        return when (val result =
            requestExecutor.sendRequest(
                "signin-facebook"
            ) {
                authApi.facebookSignIn(jsonObject)
            }) {

            is ApiResult.Success -> {

                // A new Gson instance and TypeToken are created on each successful call.
                val type = object : TypeToken<VerificationDataModel>() {}.type

                // A parse failure is thrown out of this method. It is not turned into a
                // Result.Error.
                val response = Gson().fromJson<VerificationDataModel>(
                    result.response, type)

                Result.Success(response)
            }

            is ApiResult.Error -> {
                when {

                    // -3 gives FetchState.Refreshing.
                    result.code == -3 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Refreshing,
                                messageResId = 1,
                                message = result.message,

                                )
                        )

                    // -2 gives SyncState.Merged.
                    result.code == -2 ->
                        Result.Error(
                            ErrorDetails(
                                state = SyncState.Merged,
                                messageResId = 1,
                                message = result.message
                            )
                        )

                    // Reached only when code is neither -3 nor -2.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // Failure handling is the same two-way split on the "server_error" type.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts six fields to authApi.googleSignUp under the label "google-sigup" and yields an empty
     * string on success. Error codes are tested in the order -6, -5, -2, then status 400, the same
     * chain as fetchOrderDetails.
     */
    override suspend fun submitPayment(
        idToken: String,
        countryCode: String,
        phone: String,
        givenName: String,
        familyName: String,
        email: String
    ): Result<String> {

        // The body has the same keys as fetchOrderDetails, except that idToken replaces
        // accessToken.
        val jsonObject = JsonObject().apply {
            addProperty("idToken", idToken)
            addProperty("countryCode", countryCode)
            addProperty("phone", phone)
            addProperty("givenName", givenName)
            addProperty("familyName", familyName)
            addProperty("email", email)
        }

        return when (val result =
            requestExecutor.sendRequest(
                "google-sigup"
            ) {
                authApi.googleSignUp(jsonObject)
            }) {

            is ApiResult.Success -> {

                // The response body is discarded on success.
                Result.Success("")
            }

            is ApiResult.Error -> {
                when {

                    // -6 maps to Loading, and it is tested before every other branch.
                    result.code == -6 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Loading,
                                messageResId = 1,
                                message = result.message,

                                )
                        )

                    // -5 maps to Idle.
                    result.code == -5 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Idle,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    // -2 maps to Merged.
                    result.code == -2 ->
                        Result.Error(
                            ErrorDetails(
                                state = SyncState.Merged,
                                messageResId = 1,
                                message = result.message
                            )
                        )

                    // Example: code 7 with httpCode 400 gives Halted, and code 7 with httpCode 500
                    // gives Rejected.
                    result.httpCode == 400 ->
                        Result.Error(
                            ErrorDetails(
                                state = FetchState.Halted,
                                messageResId = 1,
                                message = result.message,
                            )
                        )

                    else ->
                        Result.Error(
                            ErrorDetails(
                                state = ResultState.Rejected,
                                messageResId = 1,
                                message = result.message
                            )
                        )
                }
            }

            is ApiResult.Failure -> {
                // A type of "server_error" gives Rejected with the serverError1 text.
                if (result.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            messageResId = 1,
                            message = context?.let {
                                ResourceUtils.getString(
                                    it,
                                    R.string.serverError1
                                )
                            } ?: ""
                        )
                    )

                } else {
                    // Every other Failure gives Accepted with the checkConnection text.
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            messageResId = 1,
                            message = context?.let {
                                // When context is null, the message becomes an empty string and
                                // the state stays the same.
                                ResourceUtils.getString(
                                    it,
                                    R.string.checkConnection
                                )
                            } ?: ""
                        )
                    )
                }
            }
        }
    }
}
