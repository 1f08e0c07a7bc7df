/*
 * Fetches service records through an ApiService call wrapped by a RequestExecutor, and turns each
 * ApiResult into a Result for ServiceRepository callers. Each method sends one tagged request and
 * parses a successful response with Gson. Every error or failure becomes ErrorDetails with method
 * set to 1. Error titles reuse the API message, while failure titles are read from string
 * resources through the optional Context, falling back to an empty string when it is null. The
 * methods keep no state between calls and share only the constructor dependencies.
 */
package app.auth.token

import android.content.Context
import app.api2.ApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.model.ServiceModel
import ph.vroomvroom.R
import app.prefs.ResourceUtils
import app.result.ApiResult
import app.result.ErrorDetails
import app.result.Result
import service.ServiceRepository
import app.util2.FetchState
import app.util2.ResultState

class RetrofitServiceRepo(
    val client: RequestExecutor,
    val remoteSource: ApiService,
    val context: Context?,
): ServiceRepository {
    override suspend fun fetchService(serviceId: String): Result<ServiceModel> {
        // The call is passed as a lambda, so the executor runs it and wraps the outcome in one of
        // three ApiResult cases. The TAG string labels this request for the executor.
        val apiResponse =  client.sendRequest(TAG = "get-service-info") {  remoteSource.getServiceInfo(serviceId) }

        return when (apiResponse) {
            is ApiResult.Success -> {
                // The anonymous TypeToken subclass captures the target type for Gson, so the
                // response is read as a single ServiceModel object. An exception thrown by
                // fromJson is not caught here and reaches the caller.
                val data = Gson().fromJson<ServiceModel>(apiResponse.response, object : TypeToken<ServiceModel>() {}.type)

                Result.Success(data)
            }
            is ApiResult.Error -> {
                // The code check runs before the HTTP status check. An Error with code -9
                // therefore maps to ResultState.Unavailable even when its httpCode is 400. Only
                // fetchService has this branch.
                if(apiResponse.code == -9) {
                    Result.Error(
                        ErrorDetails(
                            type = ResultState.Unavailable,
                            method = 1,
                            title = apiResponse.message
                        )
                    )
                } else if(apiResponse.httpCode == 400) {
                    // Only status 400 maps to ResultState.Conflict. Any other status, for example
                    // 404 or 500, falls through to FetchState.Rejected.
                    Result.Error(
                        ErrorDetails(
                            type = ResultState.Conflict,
                            method = 1,
                            title = apiResponse.message
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            type = FetchState.Rejected,
                            method = 1,
                            title = apiResponse.message
                        )
                    )
                }
            }
            is ApiResult.Failure -> {
                // A Failure is told apart by its type string rather than a status. Only the exact
                // value "server_error" gets the server-error text with FetchState.Rejected. Every
                // other type gets the connection text with FetchState.Accepted.
                if(apiResponse.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            type = FetchState.Rejected,
                            method = 1,
                            title = context?.let { ResourceUtils.getString(it, R.string.serverError1) } ?: ""
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            type = FetchState.Accepted,
                            method = 1,
                            title = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the same mapping as fetchService but without the code -9 check, so an Error is
     * classified by httpCode alone.
     */
    override suspend fun getServices(): Result<out ArrayList<ServiceModel>> {
        val apiResponse = client.sendRequest(TAG = "get-services") { remoteSource.getServices() }

        return when (apiResponse) {
            is ApiResult.Success -> {
                // The response must be a JSON array. The TypeToken keeps the element type, so the
                // list holds ServiceModel objects rather than Gson's generic maps.
                val data = Gson().fromJson<ArrayList<ServiceModel>>(apiResponse.response, object : TypeToken<ArrayList<ServiceModel>>() {}.type)

                Result.Success(data)
            }
            is ApiResult.Error -> {
                if(apiResponse.httpCode == 400) {
                    Result.Error(
                        ErrorDetails(
                            type = ResultState.Conflict,
                            method = 1,
                            title = apiResponse.message
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            type = FetchState.Rejected,
                            method = 1,
                            title = apiResponse.message
                        )
                    )
                }
            }
            is ApiResult.Failure -> {
                if(apiResponse.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            type = FetchState.Rejected,
                            method = 1,
                            title = context?.let { ResourceUtils.getString(it, R.string.serverError1) } ?: ""
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            type = FetchState.Accepted,
                            method = 1,
                            title = context?.let { ResourceUtils.getString(it, R.string.checkConnection) } ?: ""
                        )
                    )
                }
            }
        }
    }
}
