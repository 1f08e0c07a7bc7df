package app.socket.handlers

import app.cache.EntryMapCache

/**
 * Keeps each screen's reconnect callback in the reconnect store under "<key>_reconnect", where
 * ReconnectHandler finds it after the socket reconnects. A second subscribe with the same key
 * replaces the first; OrderEventCleaner.clearReconnectState removes it.
 */
class DefaultEventService(private val defaultEventController: EntryMapCache) {

    /**
     * The cast needs entries to be mutable underneath; the "_reconnect" suffix must match
     * ReconnectHandler's endsWith filter.
     */
    @Suppress("UNCHECKED_CAST")
    fun subscribe(key: String, onReconnect: (String) -> Any?) {
        (defaultEventController.entries as MutableMap<String, Any>)[key + "_reconnect"] = onReconnect
    }
}
