/*
 * Sends an enabled flag for the stored customer id through updateSmsSetting and returns the
 * receiveEmail field of the response, or the repository error unchanged.
 */
package setting2

import app.result.Outcome
import app.result.Result
import app.data.RemoteApi
import app.data.UserPreferences
import usecase.UseCase

class ChangeEmailUsecase(
    val customerRepo: RemoteApi,
    val customerLocalRepo: UserPreferences
) : UseCase() {

     suspend  fun changeEmailStatus(enabled: Boolean): Outcome<Boolean> {
        return when (val result = customerRepo.updateSmsSetting(
            customerLocalRepo.getId(),
            enabled
        )) {
            is Result.Success -> {
                // The returned flag comes from the server response, not from the requested value.
                Outcome.Success(result.data.receiveEmail)
            }

            is Result.Error -> {
                Outcome.Error(result.error)
            }
        }
    }

}
