/*
 * Maps one remote message-box page to an Outcome: the server's list on success, its error on
 * failure.
 */
package messages

import app.data.RemoteApi
import app.data.UserPreferences
import app.model.MessagesModel
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class MessagesUsecase(
    private val customerRepo: RemoteApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    /**
     * Loads one page of the stored customer's message box (GET account message-box).
     */
    suspend fun fetchMessages(page: Int): Outcome<ArrayList<MessagesModel>> {
        // Asks for 15 messages a page on the android platform, for the customer id held in
        // preferences.
        return when (val result = customerRepo.fetchNearbyVehicles(customerLocalRepo.id, "android", page, 15)) {
            is Result.Success -> Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
