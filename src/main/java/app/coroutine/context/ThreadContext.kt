/*
 * Installs and removes the thread-local state of every ThreadContextElement in a coroutine
 * context, so a coroutine's values are in place while it runs on a thread. updateThreadContext
 * returns a token and restoreThreadContext must later get that same token. The token is
 * EMPTY_MARKER for no elements, the single element's own old state for one element, or a
 * ThreadState holding one saved value per element.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import symbol.SymbolState

object ThreadContext {
    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        if (oldState === EMPTY_MARKER) return // very fast path
        when (oldState) {
            is ThreadState -> {
                // Restoring walks the context in the same fold order as updating, so each element
                // gets back the value saved at its own slot.
                oldState.index = 0
                context.fold(oldState, restoreAccumulator)
            }
            else -> {
                (context.fold(null, findThreadElement) as ThreadContextElement<Any?>)
                    .restoreThreadContext(context, oldState)
            }
        }
    }

    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        var state = oldState
        if (state == null) {
            // A null state means the elements have not been counted yet; a non-null state is
            // reused as given.
            state = context.fold(0, countAccumulator)!!
        }
        return when {
            state === 0 -> EMPTY_MARKER // very fast path
            state is Int -> context.fold(ThreadState(context, state.toInt()), updateAccumulator)
            else -> (state as ThreadContextElement<*>).updateThreadContext(context)
        }
    }

    @JvmField
    val EMPTY_MARKER = SymbolState("ZERO") // marker for plain `0` state

    // 0 for no elements, the element itself for exactly one, otherwise the element count
    @JvmField
    val countAccumulator =
        { result: Any?, element: CoroutineContext.Element ->
            if (element is ThreadContextElement<*>) {
                // Trace: the first element sees 0 and returns itself. The second sees an element,
                // not an Int, so it starts from 1 and yields 2. A third yields 3.
                val i = result as? Int ?: 1
                if (i == 0) element else i + 1
            } else
                result
        }

    /**
     * Returns the first ThreadContextElement folded; used only when exactly one is present.
     */
    @JvmField
    val findThreadElement =
        { result: ThreadContextElement<*>?, element: CoroutineContext.Element ->
            result ?: element as? ThreadContextElement<*>
        }

    @JvmField
    val updateAccumulator =
        { result: ThreadState, element: CoroutineContext.Element ->
            if (element is ThreadContextElement<*>) {
                val oldValue = element.updateThreadContext(result.context)
                // Values are stored in fold order; the ThreadState was sized by the earlier count.
                result.values[result.index++] = oldValue
            }
            result
        }

    @JvmField
    val restoreAccumulator =
        { result: ThreadState, element: CoroutineContext.Element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                (element as ThreadContextElement<Any?>)
                    .restoreThreadContext(result.context, result.values[result.index++])
            }
            result
        }
}
