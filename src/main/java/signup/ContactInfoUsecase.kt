/*
 * Fetches a ContactInfoModel from the remote source and returns only its privacy policy URL,
 * passing remote errors through unchanged.
 */
package signup

import app.model.ContactInfoModel
import app.payments.api.RemoteDataSource
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class ContactInfoUsecase(
    private val appRepo: RemoteDataSource
): UseCase() {
    suspend fun getContactInfo(): Outcome<String> {
        return when (val result = appRepo.fetchCards()) {
            is Result.Success -> {
                // The cast throws ClassCastException if the remote data is any other type.
                val contactInfo = result.data as ContactInfoModel
                Outcome.Success(contactInfo.privacyPolicyUrl)
            }
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
