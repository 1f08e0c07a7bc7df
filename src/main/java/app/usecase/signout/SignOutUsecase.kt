/*
 * Signs out only after a profile request for the stored id and access token succeeds. On success
 * it removes the OneSignal external user id, clears the PaymentApi store except for two re-saved
 * values, and returns Outcome.Success with an empty string. On error it returns the error and
 * changes nothing locally.
 */
package app.usecase.signout

import usecase.UseCase
import app.data.UserPreferences
import app.payments.api.PaymentApi
import app.result.Outcome
import app.result.Result
import com.onesignal.OneSignal
import service.ApiService
import service.TokenStore

class SignOutUsecase(
        private val authRepo: ApiService,
        private val customerLocalRepo: UserPreferences,
        private val authLocalRepo: TokenStore,
        private val appLocalRepo: PaymentApi
) : UseCase() {

    suspend fun signOut(): Outcome<String> {
        return when (val result = authRepo.fetchUserProfile(customerLocalRepo.getId(), authLocalRepo.getAccessToken())) {
            is Result.Success -> {
                //OneSignal call on sign-out
                OneSignal.removeExternalUserId()

                // Both values are read before clear() so they can be written back afterwards; name
                // goes to setDescription and email to setToken.
                val email = appLocalRepo.getEmail()
                val name = appLocalRepo.getName()
                appLocalRepo.clear()

                //put the saved values back after clearing
                appLocalRepo.setDescription(name)
                appLocalRepo.setToken(email)

                Outcome.Success("")
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
