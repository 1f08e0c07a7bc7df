package app.email.usecase

import app.data.RemoteApi
import app.data.UserPreferences
import app.delivery.client.AndroidApplication
import app.order.EncodingState
import app.prefs.ResourceUtils
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import app.util2.SyncState
import ph.vroomvroom.R

/**
 * Updates the customer account email.
 *
 * Validation:
 *   1. The new value is checked locally via EncodingState before the remote call.
 *
 * Remote:
 *   - Sends the customer id and the new email through changePassword.
 *
 * On success:
 *   - Persists the returned email to local prefs via setPhone2.
 *   - Returns the email so callers can update any UI bound to it.
 */

class EditEmailUseCase(
    val customerLocalRepo: UserPreferences,
    private val customerRepo: RemoteApi,
) : UseCase() {

    suspend fun editEmail(email: String): Outcome<String> {
        // A true result from isInvalidEmail stops the call before any remote request is made.
        val invalid = EncodingState().isInvalidEmail(email)
        if (invalid) {
            // The error is tagged SyncState.Syncing, and its message falls back to an empty string
            // when appContext is null, so it never dereferences a missing context.
            return Outcome.Error(
                buildErrorDetails(
                    SyncState.Syncing,
                    if (AndroidApplication.appContext != null)
                        ResourceUtils.getString(AndroidApplication.appContext!!, R.string.emailInvalid)
                    else ""
                )
            )
        }
        // The stored customer id and the new email are sent through changePassword.
        return when (val result = customerRepo.changePassword(customerLocalRepo.id, email)) {
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> {
                // The email returned by the server is stored and returned, not the input value.
                // Local prefs are written only on success.
                customerLocalRepo.setPhone2(result.data.email)
                Outcome.Success(result.data.email)
            }
        }
    }
}
