package app.socket.handlers

import io.socket.emitter.Emitter

/**
 * After the socket reconnects, calls every reconnect callback the screens registered (keys ending
 * in "_reconnect"), so each reloads what it shows.
 */
class ReconnectHandler(private val hub: RequestExecutor) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // filterKeys builds a new map, so callbacks that change the store don't disturb this loop.
        val callbacks = hub.reconnectStore.entries.filterKeys { it.endsWith("_reconnect") }
        // Values that are not one-argument functions are skipped; an event without arguments
        // passes an empty string.
        callbacks.forEach { (_, callback) ->
            @Suppress("UNCHECKED_CAST")
            (callback as? (String) -> Unit)?.invoke(args.firstOrNull()?.toString() ?: "")
        }
    }
}
