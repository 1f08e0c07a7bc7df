/*
 * Decodes a received chat message and hands it to each listener whose key contains
 * _receiveChatMessage.
 */
package app.socket.handlers

import json.JsonUtils
import app.cache.ResultTypeToken
import app.model.ApiResponse
import app.model.ChatMessageModel
import callbacks.CallbackListener
import com.google.gson.Gson

class ReceiveChatMessageHandler (private val hub: RequestExecutor) : RequestExecutor.Listener {
    override fun onResponse(response: ApiResponse) {
        val store = hub.listenerStore
        val json = response.data.toString()
        val gson = Gson()
        val messageData: String = JsonUtils.getString(json, "message")
        // The message field is a JSON string of its own, decoded apart from the outer payload.
        val chatMessage = gson.fromJson<ChatMessageModel>(messageData, ResultTypeToken().type)
        val orderId: String = JsonUtils.getString(json, "orderId")

        // Every listener receives this same instance, so changes one listener makes are seen by
        // those called after it.
        chatMessage.caption = orderId

        try {
            val filtered = store.listeners.filterKeys { it.contains("_receiveChatMessage") }

            filtered.forEach { (_, listener) ->
                (listener as CallbackListener).onStateUpdate(chatMessage)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
