/*
 * Validates a sign-up that carries a client id and access token, sends it through authRepo, and on
 * success saves the submitted values in UserPreferences. Four checks run in a fixed order: phone,
 * first name, last name, then email. The first failing check returns at once, so at most one field
 * error is reported and the remote call is skipped. Remote failures pass through unchanged and
 * store nothing.
 */
package signup

import app.data.UserPreferences
import app.delivery.client.AndroidApplication
import app.order.EncodingState
import app.prefs.ResourceUtils
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import app.util2.SyncState
import ph.vroomvroom.R
import service.ApiService

class FaceBookSignUpUsecase(
    private val authRepo: ApiService,
    private val customerLocalRepo: UserPreferences
) : UseCase() {
    suspend fun signUp(
        clientId: String,
        accessToken: String,
        phoneNumber: String,
        firstName: String,
        lastName: String,
        email: String
    ): Outcome<String> {
        // Filled only when an application context exists; otherwise it keeps its initial value in
        // the returned error.
        var errorMessage = ""
        if (EncodingState().isPhoneNumberEmpty(phoneNumber)) {
            if (AndroidApplication.appContext != null) {
                errorMessage = ResourceUtils.getString(AndroidApplication.appContext!!, R.string.phoneNumberEmpty)
            }
            // Each check passes its own SyncState to buildErrorDetails, so the four failures
            // differ by state as well as by message.
            val errorDetails = buildErrorDetails(SyncState.Waiting, errorMessage)
            return Outcome.Error(errorDetails)
        }
        if (EncodingState().isFirstNameEmpty(firstName)) {
            if (AndroidApplication.appContext != null) {
                errorMessage = ResourceUtils.getString(AndroidApplication.appContext!!, R.string.firstNameInvalid)
            }
            // For example, a blank first name with a valid phone fails here with
            // SyncState.Started, and the last name and email are never checked.
            val errorDetails = buildErrorDetails(SyncState.Started, errorMessage)
            return Outcome.Error(errorDetails)
        }
        if (EncodingState().isLastNameEmpty(lastName)) {
            if (AndroidApplication.appContext != null) {
                errorMessage = ResourceUtils.getString(AndroidApplication.appContext!!, R.string.lastNameInvalid)
            }
            val errorDetails = buildErrorDetails(SyncState.Stopped, errorMessage)
            return Outcome.Error(errorDetails)
        }
        if (EncodingState().isInvalidEmail(email)) {
            if (AndroidApplication.appContext != null) {
                errorMessage = ResourceUtils.getString(AndroidApplication.appContext!!, R.string.emailInvalid)
            }
            val errorDetails = buildErrorDetails(SyncState.Syncing, errorMessage)
            return Outcome.Error(errorDetails)
        }
        // Reached only after all four checks pass; all six arguments go to the remote call in this
        // order.
        return when (val result = authRepo.fetchOrderDetails(clientId, accessToken, phoneNumber, firstName, lastName, email)) {
            is Result.Success -> {
                // Values are stored in these pairings: first name via setUserName, last name via
                // setAddress, phone via setDeviceToken, and email via setPhone2.
                customerLocalRepo.setUserName(firstName)
                customerLocalRepo.setAddress(lastName)
                customerLocalRepo.setDeviceToken(phoneNumber)
                customerLocalRepo.setPhone2(email)
                Outcome.Success("")
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
