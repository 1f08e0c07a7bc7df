package chat

import callbacks.ParamsListener
import chat.usecase.CustomerOrderViewModel
import chat.usecase.OrderViewModel

/**
 * Tells the server the customer has seen the driver's message (POST chat/seen-message). The
 * result is not reported back.
 */
suspend fun CustomerOrderViewModel.markMessageSeen(orderId: String, messageId: String) {
    orderRepo.seenMessage(orderId, messageId, customerLocalRepo.id)
}

/**
 * Hands a seen message to the chat screen's seen listener, the same way the socket's seen event
 * does.
 */
fun OrderViewModel.notifyMessageSeen(orderId: String, messageId: String) {
    val params = hashMapOf<String, Any>("messageId" to messageId, "orderId" to orderId)
    // Every key containing "_seenChatMessage" gets the same params map; a listener that is not a
    // ParamsListener makes the cast throw.
    orderController.listeners.filterKeys { it.contains("_seenChatMessage") }.forEach { (_, listener) ->
        (listener as ParamsListener).onParamsReady(params)
    }
}
