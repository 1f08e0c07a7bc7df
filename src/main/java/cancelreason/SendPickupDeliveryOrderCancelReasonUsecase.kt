/*
 * Submits a pickup-delivery cancel reason with the customer id read from UserPreferences through
 * requestCode, turning the Result into an Outcome.
 */
package cancelreason

import app.api.OrderApi
import app.data.UserPreferences
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class SendPickupDeliveryOrderCancelReasonUsecase(
    private val pickupDeliveryOrderRepo: OrderApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    suspend fun sendPickupDeliveryOrderOrderCancelReason(
        reasonId: String,
        reasonText: String,
        otherText: String
    ): Outcome<String> {
        var customerId = customerLocalRepo.getId()
        // As with the parameters' counterpart call, otherText is passed ahead of reasonText.
        return when (val result = pickupDeliveryOrderRepo.requestCode(
            customerId,reasonId, otherText, reasonText,
        )) {
            is Result.Success<String> -> {
                // Callers only learn that the call succeeded, because the returned data is
                // replaced by an empty string.
                return Outcome.Success("")
            }
            is Result.Error -> {
                return Outcome.Error(result.error)
            }
        }
    }
}
