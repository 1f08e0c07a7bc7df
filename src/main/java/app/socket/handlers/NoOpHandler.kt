package app.socket.handlers

import io.socket.emitter.Emitter

/**
 * Listens to the socket's connection events without acting on them.
 */
object NoOpHandler : Emitter.Listener {
    /**
     * All arguments are ignored, including none or null ones.
     */
    override fun call(vararg args: Any?) {
    }
}
