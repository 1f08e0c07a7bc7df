/*
 * Signs a user in by phone number and returns an Outcome. Success carries an empty string; errors
 * come from the empty-number check or from the API service.
 */
package signin

import app.delivery.client.AndroidApplication
import app.order.EncodingState
import app.prefs.ResourceUtils
import app.result.Outcome
import app.result.Result
import app.data.UserPreferences
import ph.vroomvroom.R
import app.util2.SyncState
import service.ApiService
import usecase.UseCase

class SignInUsecase(
    val authRepo: ApiService,
    val customerLocalRepo: UserPreferences
): UseCase() {

    suspend fun signIn(id: String): Outcome<String> {
        var tel = id
        if (EncodingState().isPhoneNumberEmpty(tel)) {
            var message = ""
            // Without an application context the message stays empty, but the error is still
            // returned.
            if (AndroidApplication.appContext != null) {
                message = ResourceUtils.getString(AndroidApplication.appContext!!, R.string.phoneNumberEmpty)
            }
            val error = buildError(SyncState.Waiting, message)
            return Outcome.Error(error)
        }

        // Drop the leading zero of the phone number
        if (tel.isNotEmpty() && tel[0] == '0') tel = tel.removePrefix("0")
        // Only one zero is removed, so "0917" becomes "917" while "00917" becomes "0917".
        val result = authRepo.fetchDeviceConfig(tel)
        val res = when (result) {
            is Result.Success -> {
                // The number is saved only after success, so a failed call leaves the stored token
                // as it was.
                customerLocalRepo.deviceToken = tel
                Outcome.Success("")
            }
            is Result.Error -> Outcome.Error(result.error)
        }
        return res
    }
}
