/*
 * Sends a problem report under the stored user id through the remote data source and maps its
 * Result to an Outcome.
 */
package sendproblem2

import app.data.UserPreferences
import app.payments.api.RemoteDataSource
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class SendProblemUsecase(
    val appRepo: RemoteDataSource,
    val customerLocalRepo: UserPreferences
): UseCase() {

    suspend fun sendProblem(subject: String, body: String): Outcome<String> {
        val result = appRepo.fetchToken(customerLocalRepo.id, subject, body)
        // Success carries only an empty string, so callers learn of completion alone; errors pass
        // through unchanged.
        val res = when (result) {
            is Result.Success -> Outcome.Success("")
            is Result.Error -> Outcome.Error(result.error)
        }
        return res
    }
}
