/*
 * Builds a Handler on the main looper, preferring an asynchronous one whose messages are not held
 * back by synchronization barriers, and wraps it in a dispatcher held by a singleton. API 28 and
 * later use the public Handler.createAsync, while older versions reach the hidden three-argument
 * constructor by reflection.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

object MainHandler {

    /**
     * Any exception while building the handler or dispatcher leaves this null instead of failing
     * object initialization.
     */
    private val handlerResult: BaseHandlerDispatcher? = runCatching {
            HandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()

    @VisibleForTesting
    @JvmStatic
    fun createHandler(
        looper: Looper,
        async: Boolean
    ): Handler {

        return if (!async) {
            Handler(looper)
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                method.invoke(null, looper) as Handler
            } else {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // Passes no callback and sets async to true.
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    Handler(looper)
                }
            }
        }
    }
}
