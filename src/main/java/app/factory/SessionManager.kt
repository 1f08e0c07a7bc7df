package app.factory

import app.model.NearDriversModel
import app.result.Outcome
import app.result.Result
import repository.MapRepository
import usecase.UseCase

/**
 * Near drivers around a map point for the pickup screen (GET service/near-drivers). The point is
 * given longitude first, as the map hands it out.
 */
class SessionManager(private val mapRepository: MapRepository) : UseCase() {

    suspend fun getNearDrivers(coordinates: Array<Double>): Outcome<ArrayList<NearDriversModel>> {
        // The array holds longitude at 0 and latitude at 1, and they are passed as [1], [0]. For
        // example, [10.0, 20.0] gives (20.0, 10.0). An array shorter than two throws.
        return when (val result = mapRepository.getNearDrivers(coordinates[1], coordinates[0])) {
            is Result.Success<ArrayList<NearDriversModel>> -> Outcome.Success(result.data)
            is Result.Error<ArrayList<NearDriversModel>> -> Outcome.Error(result.error)
        }
    }
}
