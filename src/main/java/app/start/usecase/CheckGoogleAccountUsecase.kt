/*
 * Fetches customer info for a token through the API service and maps its Result into an Outcome,
 * passing the error or the data through unchanged.
 */
package app.start.usecase

import usecase.UseCase
import app.model.GoogleUserInfoModel
import app.result.Outcome
import app.result.Result
import service.ApiService

class CheckGoogleAccountUsecase(private val authRepo : ApiService) : UseCase() {
    suspend fun checkGoogleAccount(token: String): Outcome<GoogleUserInfoModel> {
        return when (val output = authRepo.fetchCustomerInfo(token)) {
            is Result.Error   -> Outcome.Error(output.error)
            is Result.Success -> Outcome.Success(output.data)
        }
    }
}
