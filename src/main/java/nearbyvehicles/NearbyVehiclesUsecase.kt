package nearbyvehicles

import app.data.RemoteApi
import usecase.UseCase

/**
 * Use case over the customer repository for the map's nearby vehicles; the factory only builds it.
 */
class NearbyVehiclesUsecase(val customerRepo: RemoteApi) : UseCase()
