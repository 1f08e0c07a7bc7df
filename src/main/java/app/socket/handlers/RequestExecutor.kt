package app.socket.handlers

import app.cache.ConcurrentCache
import app.cache.EntryMapCache
import app.model.ApiResponse
import com.google.gson.Gson
import io.socket.client.Socket

/**
 * Routes the socket's server events to the app's handlers. Each event's first argument is the
 * server's JSON envelope {code, message, data}, read as an ApiResponse. Screens register their
 * listeners in listenerStore (keys such as "<id>_updateOrderInfo", "chat_receiveChatMessage") and
 * their reconnect callbacks in reconnectStore (keys "<id>_reconnect").
 */
class RequestExecutor(
    val socket: Socket,
    val listenerStore: ConcurrentCache,
    val reconnectStore: EntryMapCache
) {

    interface Listener {
        fun onResponse(response: ApiResponse)
    }

    /**
     * Each call adds another socket listener, so subscribing twice to one event calls the handler
     * twice.
     */
    fun subscribe(event: String, handler: Listener) {
        socket.on(event) { args ->
            if (args.isNotEmpty() && args[0] != null) {
                handler.onResponse(Gson().fromJson(args[0].toString(), ApiResponse::class.java))
            }
        }
    }
}
