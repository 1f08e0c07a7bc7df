/*
 * Sends a chat message through createAddress, tagged with the stored customer id and a new random
 * message id. It then sets the returned message's subtitle to its createdAt formatted as HH:mm and
 * returns it as an Outcome success, and repository errors become Outcome errors.
 */
package chat.usecase

import app.address.data.AddressApi
import usecase.UseCase
import app.data.UserPreferences
import app.model.ChatMessageModel
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider
import java.util.UUID

class SendChatMessageUsecase(
    private val customerLocalRepo: UserPreferences,
    private val orderRepo: AddressApi,
    private val date: TimeSlotProvider
): UseCase() {

    /**
     * Each call generates a fresh UUID, so calling again with the same text sends a different
     * messageId.
     */
    suspend fun sendMessage(
        orderId: String, quickMessageId: String, message: String): Outcome<ChatMessageModel> =
        when (val result = orderRepo.createAddress(
            customerId = customerLocalRepo.getId(),
            orderId = orderId,
            message = message,
            quickMessageId = quickMessageId,
            messageId = UUID.randomUUID().toString()
        )) {
            is Result.Success -> {
                val chatMessage = result.data
                // The !! throws if formatDate returns null.
                chatMessage.subtitle = date.formatDate(
                    "HH:mm",
                    chatMessage.createdAt
                )!!
                Outcome.Success(chatMessage)
            }
            is Result.Error ->
                Outcome.Error(result.error)

        }

}
