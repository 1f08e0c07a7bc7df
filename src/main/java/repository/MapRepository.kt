/*
 * Two suspend map calls, each returning a Result: nearby drivers for a point, and VehicleTypeModel
 * entries for an origin and destination.
 */
package repository

import app.model.NearDriversModel
import app.model.VehicleTypeModel
import app.result.Result

interface MapRepository {
    suspend fun getNearDrivers(latitude: Double, longitude: Double): Result<ArrayList<NearDriversModel>>
    suspend fun getRouteSteps(originlatitude: Double, originlongitude: Double, destination: String, id: String): Result<ArrayList<VehicleTypeModel>>
}
