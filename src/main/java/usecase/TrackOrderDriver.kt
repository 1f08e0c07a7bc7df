/*
 * Fetches driver tracking data for an order by calling findAddress with the order id and the
 * stored customer id, then maps the repository result one-to-one onto an Outcome.
 */
package usecase

import app.address.data.AddressApi
import app.data.UserPreferences
import app.model.TrackingModel
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class TrackOrderDriver(
    private val orderRepo: AddressApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {
    suspend fun trackDriver(orderId: String): Outcome<TrackingModel> =
        when (val result =
            orderRepo.findAddress(
                orderId,
                customerLocalRepo.getId()
            )) {
            is Result.Success -> Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }
}
