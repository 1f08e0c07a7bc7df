/*
 * Passes a seen-message event's messageId and orderId, as a map, to each listener whose key
 * contains _seenChatMessage.
 */
package app.socket.handlers

import json.JsonUtils
import app.model.ApiResponse
import callbacks.ParamsListener

class SeenChatMessageHandler(private val hub: RequestExecutor) : RequestExecutor.Listener {
    override fun onResponse(response: ApiResponse) {
        val store = hub.listenerStore
        val json = response.data.toString()
        val messageId = JsonUtils.getString(json, "messageId")
        val orderId = JsonUtils.getString(json, "orderId")
        // One map is built before the loop and shared by all listeners, so a listener that edits
        // it affects those called later.
        val params = hashMapOf<String, Any>("messageId" to messageId, "orderId" to orderId)

        try {
            val filtered = store.listeners.filterKeys { it.contains("_seenChatMessage") }

            filtered.forEach { (_, listener) ->
                (listener as ParamsListener).onParamsReady(params)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
