/*
 * Signs in with a Facebook token by calling the API service. On success, it stores the returned
 * tokens in the token store and the customer id in user preferences, then reports success.
 */
package app.start.usecase

import usecase.UseCase
import app.data.UserPreferences
import app.model.VerificationDataModel
import app.result.Outcome
import app.result.Result
import service.ApiService
import service.TokenStore

class FacebookSigninUsecase(private val authRepo        : ApiService,
                            private val customerLocalRepo: UserPreferences,
                            private val authLocalRepo    : TokenStore) : UseCase() {
    suspend fun faceBookSignIn(token: String): Outcome<String> {
        return when (val output = authRepo.fetchTariffPlans(token)) {
            is Result.Error   -> Outcome.Error(output.error)
            is Result.Success -> {
                // This cast throws if the success data is not a VerificationDataModel, and nothing
                // here catches it.
                val verificationDataModel = (output.data as VerificationDataModel)
                authLocalRepo.refreshToken   = verificationDataModel.accessToken
                authLocalRepo.accessToken    = verificationDataModel.refreshToken
                customerLocalRepo.city2           = verificationDataModel.customerId
                // The success value carries no data; the useful values are the ones just stored.
                Outcome.Success("")
            }
        }
    }
}
