/*
 * Loads the service list from the repository, applies ServiceOptionMapper's pickup rules to it,
 * and returns it. Repository failures are passed on unchanged.
 */
package service2

import app.order.ServiceOptionMapper
import app.result.Outcome
import app.result.Result.Error as Failure
import app.result.Result.Success
import app.model.ServiceModel
import service.ServiceRepository
import usecase.UseCase

class GetServicesUsecase(
    val serviceRepo: ServiceRepository
) : UseCase() {
    suspend fun getServices(): Outcome<ArrayList<ServiceModel>> {

        return when (val result = serviceRepo.getServices()) {

            is Success -> {
                val data = result.data
                // The return value is ignored, so the list returned is the repository's own list.
                ServiceOptionMapper().applyPickupRules(data)
                Outcome.Success(data)
            }

            is Failure -> {
                Outcome.Error(result.error)
            }
        }
    }


}
