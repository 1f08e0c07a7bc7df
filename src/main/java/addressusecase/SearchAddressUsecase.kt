package addressusecase

import app.model.SearchAddressModel
import app.payments.api.PaymentApi
import app.result.Outcome
import app.result.Result
import geo.GeoRepository
import usecase.UseCase

/**
 * Place names matching a typed query near a map point (GET geocoding/autocomplete). The point is
 * given longitude first, as the map hands it out; the query goes to the server as typed, empty or
 * not.
 */
class SearchAddressUsecase(
    private val geoRepository: GeoRepository,
    private val appLocalRepo: PaymentApi
) : UseCase() {

    suspend fun search(query: String, coordinates: Array<Double>): Outcome<ArrayList<SearchAddressModel>> {
        // Index 1 is the latitude and index 0 the longitude. For example, [120.98, 14.6] searches
        // at latitude 14.6. An array shorter than two throws ArrayIndexOutOfBoundsException.
        return when (val result = geoRepository.searchAddress(coordinates[1], coordinates[0], query)) {
            is Result.Success<ArrayList<SearchAddressModel>> -> Outcome.Success(result.data)
            is Result.Error<ArrayList<SearchAddressModel>> -> Outcome.Error(result.error)
        }
    }
}
