/*
 * Sends a chosen on-demand order cancel reason, together with the customer id stored in
 * UserPreferences, through requestToken and reduces the reply to an Outcome.
 */
package cancelreason

import app.data.UserPreferences
import app.remote.RemoteApi
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class SendOndemandOrderCancelReasonUsecase(
    private val ondemandOrderRepo: RemoteApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    suspend fun sendOrderCancelReason(
        reasonId: String,
        reasonText: String,
        otherText: String
    ): Outcome<String> {
        var customerId = customerLocalRepo.getId()
        // The arguments go in a different order from the parameters: otherText is passed before
        // reasonText.
        return when (val result = ondemandOrderRepo.requestToken(
            customerId,reasonId, otherText, reasonText,
        )) {
            is Result.Success<String> -> {
                // The String data returned by the server is dropped, so success always yields an
                // empty string.
                return Outcome.Success("")
            }
            is Result.Error -> {
                return Outcome.Error(result.error)
            }
        }

    }
}
