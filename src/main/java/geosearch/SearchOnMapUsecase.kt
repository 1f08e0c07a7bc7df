/*
 * Resolves a two-value coordinate array to an address through the geo repository and relays
 * success or error as an Outcome.
 */
package geosearch

import geo.GeoRepository as GeoRepo
import app.model.SearchAddressModel
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class SearchOnMapUsecase(private val geoRepo: GeoRepo) : UseCase() {

    suspend fun reverse(ds: Array<Double>): Outcome<SearchAddressModel> {

        // Passes ds[1] before ds[0]. An array with fewer than two elements throws here.
        return when (val result = geoRepo.reverse(ds[1],ds[0],)) {
            is Result.Success<SearchAddressModel> -> {
                Outcome.Success(result.data)
            }
            is Result.Error<SearchAddressModel> -> {
                return Outcome.Error(result.error)
            }
        }

    }
}
