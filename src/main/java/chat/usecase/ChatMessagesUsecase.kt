/*
 * Loads an order's chat messages through listAddresses. On success it sets each message's subtitle
 * to its createdAt formatted as HH:mm and returns them in an Outcome, and on failure it passes the
 * error through unchanged.
 */
package chat.usecase

import app.address.data.AddressApi
import usecase.UseCase
import app.model.ChatMessageModel
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider

class ChatMessagesUsecase(
    private val orderRepo: AddressApi,
    private val date: TimeSlotProvider
): UseCase() {

    suspend fun getChatMessage(orderId: String): Outcome<ArrayList<ChatMessageModel>> =
        when (val result = orderRepo.listAddresses(orderId)) {
            is Result.Success -> {
                val chatMessages = result.data
                chatMessages.forEach {
                    // The !! throws if formatDate returns null, which fails the whole call.
                    it.subtitle = date.formatDate(
                        "HH:mm",
                        it.createdAt
                    )!!
                }
                // The repository's own list is returned, its items changed in place.
                Outcome.Success(chatMessages)
            }
            is Result.Error ->
                Outcome.Error(result.error)
        }
}
