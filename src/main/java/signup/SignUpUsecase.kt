/*
 * Validates a plain sign-up of phone, first name, last name and email, sends it through
 * authRepo.submitOrder, and saves the values locally on success. The checks run in the order
 * phone, first name, last name, email, and the first failure returns at once. A phone that passes
 * validation then loses a single leading zero before it is sent and stored. Remote errors pass
 * through unchanged and nothing is saved.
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

class SignUpUsecase(
    private val authRepo: ApiService,
    private val customerLocalRepo: UserPreferences
) : UseCase() {
    suspend fun signUp(phoneNumber: String, firstName: String, lastName: String, email: String): Outcome<String> {
        // Looked up from resources only when an application context exists; otherwise it stays at
        // its initial value.
        var errorMessage = ""
        if (EncodingState().isPhoneNumberEmpty(phoneNumber)) {
            if (AndroidApplication.appContext != null) {
                errorMessage = ResourceUtils.getString(AndroidApplication.appContext!!, R.string.phoneNumberEmpty)
            }
            // Each check tags its error with a distinct SyncState: Waiting, Started, Stopped and
            // Syncing, in check order.
            val errorDetails = buildErrorDetails(SyncState.Waiting, errorMessage)
            return Outcome.Error(errorDetails)
        }
        if (EncodingState().isFirstNameEmpty(firstName)) {
            if (AndroidApplication.appContext != null) {
                errorMessage = ResourceUtils.getString(AndroidApplication.appContext!!, R.string.firstNameInvalid)
            }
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
        // A copy is used so that the validated input stays as given while the sent and stored
        // value may differ.
        var phoneNumber2 = phoneNumber
        // Strip a leading zero from the phone number
        if (phoneNumber2.isNotEmpty() && phoneNumber2[0] == '0') {
            // Only one zero is removed: "0123" becomes "123", and "00123" becomes "0123". The
            // isNotEmpty test guards the index read.
            phoneNumber2 = phoneNumber2.replaceFirst("0", "")
        }
        // Receives the stripped phone, so the server and local storage both see the same value.
        return when (val result = authRepo.submitOrder(phoneNumber2, firstName, lastName, email)) {
            is Result.Success  -> {
                // Stored only on success: first name via setUserName, last name via setAddress,
                // the stripped phone via setDeviceToken and email via setPhone2.
                customerLocalRepo.setUserName(firstName)
                customerLocalRepo.setAddress(lastName)
                customerLocalRepo.setDeviceToken(phoneNumber2)
                customerLocalRepo.setPhone2(email)
                Outcome.Success("")
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
