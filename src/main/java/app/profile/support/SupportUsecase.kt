/*
 * Loads the support details and stores the support phone number locally before handing the model
 * to the caller.
 */
package app.profile.support

import app.model.SupportModel
import app.payments.api.PaymentApi
import app.payments.api.RemoteDataSource
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class SupportUsecase(
    private val appRepo: RemoteDataSource,
    private val appLocalRepo: PaymentApi
) :
    UseCase() {

    suspend fun getSupport(): Outcome<SupportModel> {
        return when (val resource = appRepo.fetchProfile()) {
            is Result.Success -> {
                // Only a successful fetch stores the phone; an error leaves the previously stored
                // value untouched.
                appLocalRepo.setPhone(resource.data.supportContactInformation.supportPhone)
                Outcome.Success(resource.data)
            }
            is Result.Error -> Outcome.Error(
                resource.error
            )
        }
    }
}
