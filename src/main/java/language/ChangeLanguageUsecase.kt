/*
 * Sends the selected language to the remote API under the stored user id. Only when that call
 * succeeds does it write both language values into local storage. It then returns an empty success
 * string; a remote failure is returned unchanged.
 */
package language

import app.data.UserPreferences
import payments.SessionCallback as AppRepository
import app.payments.api.PaymentApi
import app.result.Outcome
import app.result.Result.Error as Failure
import app.result.Result.Success
import app.data.RemoteApi
import javax.inject.Provider

class ChangeLanguageUsecase(
    @JvmField val appLocalRepo: PaymentApi,
    val customerRepo: RemoteApi,
    val customerLocalRepo: UserPreferences,
    @JvmField val repo: Provider<AppRepository>,
) {
    suspend fun changeLanguage(selectedLang: String, appLang: String): Outcome<String> {
        // The stored id is the first argument of the remote call.
        val paymentToken = customerLocalRepo.getId()

        return when (val result = customerRepo.deletePaymentMethod(paymentToken, selectedLang)) {

            is Success -> {

                // These writes come after the remote success, so a failed request leaves the local
                // language settings as they were.
                appLocalRepo.setToken(appLang)
                appLocalRepo.setDescription(selectedLang)
                Outcome.Success("")
            }

            is Failure -> Outcome.Error(result.error)
        }
    }


}
