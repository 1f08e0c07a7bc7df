/*
 * Sends a notification enabled flag for the stored customer id to the remote API and wraps the
 * response's receiveNotification value, or its error, in an Outcome.
 */
package setting2

import app.result.Outcome
import app.result.Result
import app.data.RemoteApi
import app.data.UserPreferences
import usecase.UseCase

class ChangeNotificationUsecase (
    val customerRepo: RemoteApi,
    val customerLocalRepo: UserPreferences
) : UseCase() {


     suspend fun changeNotificationStatus(enabled: Boolean) : Outcome<Boolean> {
        return when (val result = customerRepo.updateNotificationSetting(
            customerLocalRepo.getId(),
            enabled
        )) {
            is Result.Success -> {
                // Reports the flag from the response rather than echoing the enabled argument.
                Outcome.Success(result.data.receiveNotification)
            }

            is Result.Error -> {
                 Outcome.Error(result.error)
            }
        }
    }

}
