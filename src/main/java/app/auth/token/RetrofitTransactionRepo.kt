/*
 * Loads one page of a user's transaction list through the RequestExecutor and converts the
 * ApiResult into a Result for PagedDataSource callers. A successful response is parsed by Gson as
 * an array of TransactionListModel. Errors are mapped by HTTP status and failures by their type
 * string, each to ErrorDetails with method 1. This follows the same scheme as
 * RetrofitServiceRepo.getServices.
 */
package app.auth.token

import android.content.Context
import app.api2.ApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.model.TransactionListModel
import ph.vroomvroom.R
import app.prefs.ResourceUtils
import app.data.remote.PagedDataSource
import app.result.ApiResult
import app.result.ErrorDetails
import app.result.Result
import app.util2.FetchState
import app.util2.ResultState

class RetrofitTransactionRepo(
    val client: RequestExecutor,
    val remoteSource: ApiService,
    val context: Context?,
): PagedDataSource {
    /**
     * userId, page and pageSize are forwarded unchanged to getTransactionList. No range check is
     * done here, so the page base and size limits are left to the API.
     */
    override suspend fun fetchPage(
        userId: String,
        page: Int,
        pageSize: Int,
    ): Result<ArrayList<TransactionListModel>> {
        val apiResponse =  client.sendRequest(TAG = "get-transaction-list") {  remoteSource.getTransactionList(userId, page, pageSize) }

        return when (apiResponse) {
            is ApiResult.Success -> {
                // The TypeToken keeps the element type, so the list holds TransactionListModel
                // objects rather than Gson's generic maps.
                val data = Gson().fromJson<ArrayList<TransactionListModel>>(apiResponse.response, object : TypeToken<ArrayList<TransactionListModel>>() {}.type)

                Result.Success(data)
            }
            is ApiResult.Error -> {
                // Only status 400 becomes Conflict. For example, 401 or 500 yields
                // FetchState.Rejected with the API's message as the title.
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
                // Failure titles come from string resources, not from the API. With a null context
                // they are empty strings.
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
