/*
 * Implements MapRepository by running ApiService calls through retrofitInstance.sendRequest, which
 * takes a label and returns an ApiResult. Each method parses a Success body with Gson into a typed
 * list. Error and Failure results are turned into Result.Error with an ErrorDetails whose state is
 * chosen from the HTTP code, an application code or the failure type. Every error built here uses
 * categoryid 1. Failure messages come from string resources through the nullable Context, and
 * become an empty string when it is null.
 */
package app.auth.token

import android.content.Context
import app.api2.ApiService
import app.model.NearDriversModel
import app.model.VehicleTypeModel
import app.prefs.ResourceUtils
import repository.MapRepository
import app.result.ErrorDetails
import app.result.Result
import ph.vroomvroom.R
import app.util2.FetchState
import app.util2.ResultState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The context is only read to resolve the failure messages, so passing null still yields errors,
 * just with empty text.
 */
class RetrofitVehicleTypeRepo(
    private val retrofitInstance: RetrofitInstance,
    private val apiService: ApiService,
    private val context: Context?
) : MapRepository {

    /**
     * Sends the coordinates to apiService.getNearbyPlaces under the label "get-near-drivers" and
     * maps the outcome to a Result.
     */
    override suspend fun getNearDrivers(latitude: Double, longitude: Double): Result<ArrayList<NearDriversModel>> {
        val response = retrofitInstance.sendRequest("get-near-drivers") {
            apiService.getNearbyPlaces(latitude, longitude)
        }
         return when (response) {
             is app.result.ApiResult.Success -> {
                 // The anonymous TypeToken subclass keeps the generic type
                 // ArrayList<NearDriversModel> at runtime, so Gson builds NearDriversModel
                 // elements instead of untyped maps.
                 val typeNearDriverList = object : TypeToken<ArrayList<NearDriversModel>>() {}.type
                 // A new Gson instance parses the raw body held in response.response on each call.
                 Result.Success(Gson().fromJson(response.response, typeNearDriverList))
             }
            is app.result.ApiResult.Error -> {
                // Only HTTP 400 maps to FetchState.Halted; any other code, such as 500, maps to
                // ResultState.Rejected. Both keep the server's message.
                when (response.httpCode) {
                    400 -> Result.Error(
                        ErrorDetails(
                            state = FetchState.Halted,
                            categoryid = 1,
                            errors = response.message
                        )
                    )
                    else -> Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            categoryid = 1,
                            errors = response.message
                        )
                    )
                }
            }
            is app.result.ApiResult.Failure -> {
                // A failure typed "server_error" becomes Rejected with the serverError1 text,
                // while any other failure type becomes Accepted with the checkConnection text.
                if (response.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            categoryid = 1,
                            errors = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            } ?: ""
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            categoryid = 1,
                            errors = context?.let {
                                ResourceUtils.getString(it, R.string.checkConnection)
                            } ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends the origin as Doubles and the destination as Strings, unchanged, under the label
     * "get-vehicle-types", and parses the body as a list of VehicleTypeModel.
     */
    override suspend fun getRouteSteps(
        originlatitude: Double,
        originlongitude: Double,
        destinationlatitude: String,
        destinationlongitude: String
    ): Result<ArrayList<VehicleTypeModel>> {
        val response = retrofitInstance.sendRequest("get-vehicle-types") {
            apiService.getRouteSteps(
                originlatitude,
                originlongitude,
                destinationlatitude,
                destinationlongitude
            )
        }
        return when (response) {
            is app.result.ApiResult.Success -> {
                val typeVehicleTypes = object : TypeToken<ArrayList<VehicleTypeModel>>() {}.type
                Result.Success(Gson().fromJson(response.response, typeVehicleTypes))
            }

            is app.result.ApiResult.Error -> {
                // The branches are tried in order, so an application code of 1 wins over the HTTP
                // code. For example, a 400 reply with code 1 becomes FetchState.Pending, not
                // Halted.
                when {
                    response.code == 1 -> {
                         Result.Error(
                            ErrorDetails(
                                state = FetchState.Pending,
                                categoryid = 1,
                                errors = response.message
                            )
                        )
                    }
                    // Reached only when code is not 1; a 400 then maps to Halted, and anything
                    // else falls through to Rejected.
                    response.httpCode == 400 -> Result.Error(
                        ErrorDetails(
                            state = FetchState.Halted,
                            categoryid = 1,
                            errors = response.message
                        )
                    )

                    else -> Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            categoryid = 1,
                            errors = response.message
                        )
                    )
                }
            }

            is app.result.ApiResult.Failure -> {
                // Failure handling matches getNearDrivers: "server_error" gives Rejected, and
                // every other type gives Accepted with the connection message.
                if (response.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Rejected,
                            categoryid = 1,
                            errors = context?.let {
                                ResourceUtils.getString(it, R.string.serverError1)
                            } ?: ""
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            state = ResultState.Accepted,
                            categoryid = 1,
                            errors = context?.let {
                                ResourceUtils.getString(it, R.string.checkConnection)
                            } ?: ""
                        )
                    )
                }
            }
        }
    }
}
