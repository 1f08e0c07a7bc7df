/*
 * Asks the API to resend the verification code for the stored address. Success is reported as an
 * empty string; any failure is passed through.
 */
package verify

import app.result.Outcome
import app.result.Result.Error as Failure
import app.result.Result.Success
import app.data.UserPreferences
import service.ApiService
import usecase.UseCase

class ResendVerificationCodeUsecase(
    val authRepo: ApiService,
    val customerLocalRepo: UserPreferences
) : UseCase() {
    suspend fun resendVerificationCode(): Outcome<String> {

        val address = customerLocalRepo.getAddress()

        // The response data is discarded; only success or failure matters.
        return when (val result = authRepo.fetchAccountStatus(address)) {

            is Success -> Outcome.Success("")

            is Failure -> Outcome.Error(result.error)
        }
    }

}
