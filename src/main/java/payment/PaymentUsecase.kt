/*
 * Verifies a payment OTP through the remote API for the locally stored customer id and maps the
 * repository Result into an Outcome.
 */
package payment

import app.delivery.client.AndroidApplication
import app.result.Outcome
import app.result.Result
import ph.vroomvroom.R
import app.data.RemoteApi
import app.data.UserPreferences
import app.util2.SyncState
import usecase.UseCase
import app.prefs.ResourceUtils

class PaymentUsecase(
    val customerLocalRepo: UserPreferences,
    val customerRepo: RemoteApi
) : UseCase() {


    suspend fun paymentRequest(otp: String, phone: String, sessionId: String) : Outcome<String> {
        // An OTP that does not parse as a number, such as "12a4", fails before any network call.
        // The error carries the priceInvalid text, or an empty message when no app context exists.
        if (otp.toDoubleOrNull() == null) {
            return Outcome.Error(buildError(SyncState.Synced, if (AndroidApplication.appContext != null) ResourceUtils.getString(AndroidApplication.appContext!!, R.string.priceInvalid) else ""))
        }

        return when (val result =
            customerRepo.verifyOtp(customerLocalRepo.getId(), otp, "android", phone, sessionId)) {
            is Result.Success -> {
                Outcome.Success(result.data)
            }

            is Result.Error -> Outcome.Error(result.error)
        }
    }

}
