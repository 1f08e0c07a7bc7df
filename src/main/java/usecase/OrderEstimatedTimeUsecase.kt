package usecase

import usecase.UseCase
import app.data.UserPreferences as CustomerLocalRepo
import app.remote.RemoteApi as OndemandOrderRepo
import app.result.Outcome
import app.result.Result

/**
 * Use case for getting the estimated times of the user's ondemand order
 *
 * @param ondemandOrderRepo Repo for making ondemand order requests
 * @param customerLocalRepo Repo for accessing customer information
 */
class OrderEstimatedTimeUsecase(
    val ondemandOrderRepo: OndemandOrderRepo,
    val customerLocalRepo: CustomerLocalRepo): UseCase()
{
    /**
     * No mapper is applied, and the repo's string is returned as is.
     */
    suspend fun getOndemandOrderEstimatedTime(orderId: String): Outcome<String> {

        // The argument order here is orderId and then customer id, the reverse of the other order
        // repo calls. Swapping them would still compile, since both are strings.
        return when(val result =
            ondemandOrderRepo.getSessionToken(orderId, customerLocalRepo.id)
        ){
            is Result.Error -> Outcome.Error(result.error)
            is Result.Success -> Outcome.Success(result.data)
        }

    }
}
