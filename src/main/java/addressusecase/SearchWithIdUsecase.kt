package addressusecase

import app.model.SearchAddressModel
import app.result.Outcome
import app.result.Result
import geo.GeoRepository
import usecase.UseCase

/**
 * The details of one place picked from the search results (GET geocoding/details), which carry
 * its coordinates.
 */
class SearchWithIdUsecase(private val geoRepository: GeoRepository) : UseCase() {

    suspend fun search(placeId: String): Outcome<SearchAddressModel> {
        // The place id goes through unchecked. A repository Error comes back as Outcome.Error with
        // the same error value.
        return when (val result = geoRepository.searchAddressWithId(placeId)) {
            is Result.Success<SearchAddressModel> -> Outcome.Success(result.data)
            is Result.Error<SearchAddressModel> -> Outcome.Error(result.error)
        }
    }
}
