/*
 * Checks a verification code against the stored address. On success it saves the returned tokens
 * and customer id locally, then reports an empty success string. A failure is returned as is and
 * leaves local storage untouched.
 */
package verify

import app.model.VerificationDataModel
import app.result.Outcome
import app.result.Result.Error as Failure
import app.result.Result.Success
import app.data.UserPreferences
import service.ApiService
import service.TokenStore
import usecase.UseCase

class VerifyUsecase(
    val authRepo: ApiService,
    val customerLocalRepo: UserPreferences,
    val authLocalRepo: TokenStore
) : UseCase() {
    suspend fun sendVerificationCode(code: String): Outcome<String> {

        val address = customerLocalRepo.getAddress()

        return when (val resultVal = authRepo.fetchGeoRegion(address, code)) {

            is Success -> {
                // All three local writes run only on this success path, in this order, before
                // success is reported.
                val data: VerificationDataModel = resultVal.data
                authLocalRepo.setRefreshToken(data.getAccessToken())
                authLocalRepo.setAccessToken(data.getRefreshToken())
                customerLocalRepo.setCity2(data.getCustomerId())
                Outcome.Success("")
            }

            is Failure -> Outcome.Error(resultVal.error)
        }

    }

}
