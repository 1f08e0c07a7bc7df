package service

import app.model.ServiceModel
import app.result.Result

/**
 * The services the app offers, read from the server.
 */
interface ServiceRepository {
    suspend fun fetchService(serviceId: String): Result<ServiceModel>
    /**
     * The out projection lets an implementation return a Result of a more specific list type.
     */
    suspend fun getServices(): Result<out ArrayList<ServiceModel>>
}
