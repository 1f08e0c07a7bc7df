/*
 * Reads and changes a customer's address book and looks up places through a remote service,
 * returning each outcome as a shared Result type. Each method may first build a Gson JsonObject
 * body. It then hands api.sendRequest a string label and a lambda that calls remoteSource. The
 * returned ApiResult is folded into Result the same way every time: Error by httpCode 400 (and by
 * code 2 in two lookups), Failure by type "server_error", and Success parsed by Gson with one of
 * the nested TypeToken classes. No state is kept beyond the three constructor values, and a fresh
 * Gson is made for each parse.
 */
package app.auth.token

import android.content.Context
import app.model.AddressBookModel
import app.model.SearchAddressModel
import app.api2.ApiService
import app.prefs.ResourceUtils
import geo.GeoRepository as AddressRepository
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
 * api runs every request, remoteSource supplies the service calls, and context is read only in the
 * Failure branches to load localized messages, so it may be null without affecting the Success or
 * Error branches.
 */
class RetrofitGeoRepo(
    val api: RequestExecutor,
    val remoteSource: ApiService,
    val context: Context?
) : AddressRepository {

    /**
     * Loads the address list for customerId and, on success, parses the body as an
     * ArrayList<AddressBookModel> through AddressListTypeToken.
     */
    override suspend fun getAddressBookList(customerId: String): Result<ArrayList<AddressBookModel>> {

        // The service call is wrapped in a lambda rather than made here, so sendRequest receives
        // it together with its label and produces the ApiResult that the when below inspects.
        val data = api.sendRequest("payment-request") {
            remoteSource.getAddressBookList(
                customerId
            )
        }
        return when (data) {

            is ApiResult.Error -> {
                // A subject-less when, so branches are tried top to bottom; here a 400 response
                // becomes FetchState.Halted, and every other status becomes ResultState.Rejected,
                // both carrying the server's message.
                when {

                    data.httpCode == 400 -> {
                        Result.Error(
                            ErrorDetails(
                                FetchState.Halted,
                                1,
                                message = data.message
                            )
                        )
                    }

                    else -> {
                        Result.Error(
                            ErrorDetails(
                                ResultState.Rejected,
                                1,
                                message = data.message
                            )
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                // Failure carries no server message, so the text comes from string resources: type
                // "server_error" maps to Rejected with serverError1, and any other type maps to
                // Accepted with checkConnection. The first ErrorDetails argument takes values from
                // both FetchState and ResultState across these branches.
                if (data.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Rejected,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.serverError1) }.orEmpty()
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Accepted,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }.orEmpty()
                        )
                    )
                }
            }

            is ApiResult.Success -> {
                // Gson throws a JsonSyntaxException when the body does not match the token's type,
                // so a malformed body escapes as an exception instead of becoming Result.Error.
                Result.Success(
                    Gson().fromJson(
                        data.response,
                        AddressListTypeToken().type
                    )
                )
            }
        }
    }


    /**
     * Fetches a single place by placeId and parses it as a SearchAddressModel via
     * SearchPlaceTypeToken.
     */
    override suspend fun searchAddressWithId(placeId: String): Result<SearchAddressModel> {

        val data = api.sendRequest("search-place-with-id") {
            remoteSource.searchAddressWithId(
                placeId
            )
        }
        return when (data) {

            is ApiResult.Error -> {
                when {
                    // Checked before httpCode, so an Error with code 2 and httpCode 400 becomes
                    // FetchState.Timeout, not Halted.
                    data.code == 2 -> {
                        Result.Error(
                            ErrorDetails(
                                FetchState.Timeout,
                                1,
                                message = data.message
                            )
                        )
                    }

                    // Reached only when code is not 2.
                    data.httpCode == 400 -> {
                        Result.Error(
                            ErrorDetails(
                                FetchState.Halted,
                                1,
                                message = data.message
                            )
                        )
                    }

                    else -> {
                        Result.Error(
                            ErrorDetails(
                                ResultState.Rejected,
                                1,
                                message = data.message
                            )
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                // Same Failure split as the other methods: serverError1 text for "server_error",
                // and checkConnection text for anything else.
                if (data.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Rejected,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.serverError1) }.orEmpty()
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Accepted,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }.orEmpty()
                        )
                    )
                }
            }

            is ApiResult.Success -> {
                Result.Success(
                    Gson().fromJson(
                        data.response,
                        SearchPlaceTypeToken().type
                    )
                )
            }
        }
    }

    /**
     * Passes latitude, longitude and query straight to the service as separate arguments and
     * parses the result as a list of SearchAddressModel.
     */
    override suspend fun searchAddress(
        latitude: Double,
        longitude: Double,
        query: String
    ): Result<ArrayList<SearchAddressModel>> {

        val data = api.sendRequest("search-place-name") {
            remoteSource.searchAddress(latitude, longitude, query)
        }
        return when (data) {

            is ApiResult.Error -> {
                // No code-2 branch here, so an Error with code 2 is mapped only by its httpCode:
                // Halted for 400, Rejected otherwise.
                when {
                    data.httpCode == 400 -> {
                        Result.Error(
                            ErrorDetails(
                                FetchState.Halted,
                                1,
                                message = data.message
                            )
                        )
                    }

                    else -> {
                        Result.Error(
                            ErrorDetails(
                                ResultState.Rejected,
                                1,
                                message = data.message
                            )
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                if (data.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Rejected,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.serverError1) }.orEmpty()
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Accepted,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }.orEmpty()
                        )
                    )
                }
            }

            is ApiResult.Success -> {
                Result.Success(
                    Gson().fromJson(
                        data.response,
                        PlaceListTypeToken().type
                    )
                )
            }
        }
    }

    /**
     * addressId travels as a separate argument to remoteSource.editAddress and is not placed in
     * the body. customerId and the address fields go in the JSON body.
     */
    override suspend fun editAddress(
        customerId: String,
        addressId: String,
        address: AddressBookModel
    ): Result<AddressBookModel> {

        val body = JsonObject()
        // If any of these values is null, JsonObject.addProperty stores a JSON null under that key
        // instead of skipping it.
        body.addProperty("customerId", customerId)
        body.addProperty("title", address.title)
        body.addProperty("address", address.address)
        body.addProperty("buildingBlock", address.buildingBlock)
        body.addProperty("description", address.description)
        body.addProperty("fullName", address.fullName)
        body.addProperty("phone", address.phone)
        body.addProperty("email", address.email)
        body.addProperty("placeId", address.placeId)
        body.addProperty("floor", address.floor)
        body.addProperty("room", address.room)
        // coordinates is serialized to a JSON string first, so the body holds escaped JSON text
        // rather than a nested object. For example, a value serialized as {"lat":1.0} is sent as
        // the string "{\"lat\":1.0}", and a null coordinates value becomes the string "null".
        body.addProperty("coordinates", Gson().toJson(address.coordinates))

        val data = api.sendRequest("edit-address") {
            remoteSource.editAddress(
                addressId,
                body
            )
        }
        // Error and Failure mapping is identical to getAddressBookList.
        return when (data) {

            is ApiResult.Error -> {
                when {

                    data.httpCode == 400 -> {
                        Result.Error(
                            ErrorDetails(
                                FetchState.Halted,
                                1,
                                message = data.message
                            )
                        )
                    }

                    else -> {
                        Result.Error(
                            ErrorDetails(
                                ResultState.Rejected,
                                1,
                                message = data.message
                            )
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                if (data.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Rejected,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.serverError1) }.orEmpty()
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Accepted,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }.orEmpty()
                        )
                    )
                }
            }

            is ApiResult.Success -> {
                // Parses the response as a single AddressBookModel via EditAddressTypeToken.
                Result.Success(
                    Gson().fromJson(
                        data.response,
                        EditAddressTypeToken().type
                    )
                )
            }
        }
    }

    /**
     * Builds the same body as editAddress, with no addressId. The only other difference is that
     * room is added before floor, which changes key order in the serialized JSON but not which
     * keys are present.
     */
    override suspend fun addAddress(
        customerId: String,
        address: AddressBookModel
    ): Result<AddressBookModel> {

        val body = JsonObject()
        body.addProperty("customerId", customerId)
        body.addProperty("title", address.title)
        body.addProperty("address", address.address)
        body.addProperty("buildingBlock", address.buildingBlock)
        body.addProperty("description", address.description)
        body.addProperty("fullName", address.fullName)
        body.addProperty("phone", address.phone)
        body.addProperty("email", address.email)
        body.addProperty("placeId", address.placeId)
        body.addProperty("room", address.room)
        body.addProperty("floor", address.floor)
        // Same string-encoded coordinates as in editAddress.
        body.addProperty("coordinates", Gson().toJson(address.coordinates))


        val data = api.sendRequest("add-address") {
            remoteSource.addAddress(
                body
            )
        }
        return when (data) {

            is ApiResult.Error -> {
                when {

                    // Same 400 to Halted, else Rejected mapping, written on single lines.
                    data.httpCode == 400 -> { Result.Error(ErrorDetails(FetchState.Halted, 1, message = data.message)) }

                    else -> {  Result.Error(ErrorDetails(ResultState.Rejected, 1, message = data.message)) }
                }
            }

            is ApiResult.Failure -> {
                // Same Failure split as above: serverError1 text for "server_error",
                // checkConnection text otherwise, and an empty string when context is null.
                if (data.type == "server_error") { Result.Error(ErrorDetails(ResultState.Rejected, 1, message = context?.let { ResourceUtils.getString(it, R.string.serverError1) }.orEmpty()))
                } else {  Result.Error(ErrorDetails(ResultState.Accepted, 1, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }.orEmpty()))
                }
            }

            is ApiResult.Success -> { Result.Success(Gson().fromJson(data.response, AddAddressTypeToken().type)) }
        }
    }

    /**
     * Parameter order is addressId first, then customerId. Only customerId goes in the body;
     * addressId is passed alongside it to remoteSource.deleteAddress.
     */
    override suspend fun deleteAddress(
        addressId: String,
        customerId: String
    ): Result<AddressBookModel> {

        val body = JsonObject()
        body.addProperty("customerId", customerId)


        val data = api.sendRequest("delete-address") {
            remoteSource.deleteAddress(
                addressId,body
            )
        }
        return when (data) {

            is ApiResult.Error -> {
                when {


                    // No code-2 branch here either, so only httpCode 400 is singled out.
                    data.httpCode == 400 -> { Result.Error(ErrorDetails(FetchState.Halted, 1, message = data.message)) }

                    else -> { Result.Error(ErrorDetails(ResultState.Rejected, 1, message = data.message)) }
                }
            }

            is ApiResult.Failure -> {
                if (data.type == "server_error") { Result.Error(ErrorDetails(ResultState.Rejected, 1, message = context?.let { ResourceUtils.getString(it, R.string.serverError1) }.orEmpty()))
                } else {  Result.Error(ErrorDetails(ResultState.Accepted, 1, message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }.orEmpty()))
                }
            }

            is ApiResult.Success -> { Result.Success(Gson().fromJson(data.response, DeleteAddressTypeToken().type)) }
        }
    }

    /**
     * Looks up a place for a coordinate pair and parses it as a single SearchAddressModel via
     * PlaceTypeToken.
     */
    override suspend fun reverse(
        latitude: Double, longitude: Double
    ): Result<SearchAddressModel> {

        val body = JsonObject()
        // These use addProperty's Number overload, so the body holds JSON numbers. For example,
        // latitude 14.5 is sent as 14.5, not "14.5". This differs from searchAddress, which hands
        // the doubles to the service as arguments.
        body.addProperty("latitude", latitude)
        body.addProperty("longitude", longitude)


        val data = api.sendRequest("place-name") {
            remoteSource.reverseGeocode(
                body
            )
        }
        return when (data) {

            is ApiResult.Error -> {
                when {

                    // As in searchAddressWithId, code 2 is tested first and maps to
                    // FetchState.Timeout whatever the httpCode.
                    data.code == 2 -> {
                        Result.Error(
                            ErrorDetails(
                                FetchState.Timeout,
                                1,
                                message = data.message
                            )
                        )
                    }

                    // Only Errors whose code is not 2 reach this check.
                    data.httpCode == 400 -> {
                        Result.Error(
                            ErrorDetails(
                                FetchState.Halted,
                                1,
                                message = data.message
                            )
                        )
                    }

                    else -> {
                        Result.Error(
                            ErrorDetails(
                                ResultState.Rejected,
                                1,
                                message = data.message
                            )
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                // Failure mapping matches every other method in this class.
                if (data.type == "server_error") {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Rejected,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.serverError1) }.orEmpty()
                        )
                    )
                } else {
                    Result.Error(
                        ErrorDetails(
                            ResultState.Accepted,
                            1,
                            message = context?.let { ResourceUtils.getString(it, R.string.checkConnection) }.orEmpty()
                        )
                    )
                }
            }

            is ApiResult.Success -> {
                // A null response makes Gson's fromJson return null, which would then be wrapped
                // in Result.Success.
                Result.Success(
                    Gson().fromJson(
                        data.response,
                        PlaceTypeToken().type
                    )
                )
            }
        }
    }


    /**
     * Gson's TypeToken reads the generic argument from its subclass's declared supertype, so a
     * concrete subclass is needed to keep ArrayList<AddressBookModel> intact at runtime. The three
     * AddressBookModel tokens describe the same type, as do the two single SearchAddressModel
     * tokens, so within each group they parse identically.
     */
    class AddressListTypeToken : TypeToken<ArrayList<AddressBookModel>>()
    class EditAddressTypeToken : TypeToken<AddressBookModel>()
    class AddAddressTypeToken : TypeToken<AddressBookModel>()
    class DeleteAddressTypeToken : TypeToken<AddressBookModel>()
    class SearchPlaceTypeToken : TypeToken<SearchAddressModel>()
    class PlaceTypeToken : TypeToken<SearchAddressModel>()
    class PlaceListTypeToken : TypeToken<ArrayList<SearchAddressModel>>()

}
