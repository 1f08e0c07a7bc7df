/*
 * Throws an exception only after the calling coroutine has suspended and been resumed on the
 * Default dispatcher, so the throw reaches the caller from a new dispatch rather than directly
 * from the current call.
 */
package ui

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

suspend fun suspendAndThrow(e: Exception): Nothing {
    // Suspends and rethrows the exception from a dispatched resume
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            // intercepted() wraps the continuation with its context's dispatcher, so the resume
            // goes through that dispatcher a second time.
            continuation.intercepted().resumeWithException(e)
        }
        // Returning this marker keeps the caller suspended until the dispatched block resumes it
        // with the exception.
        COROUTINE_SUSPENDED
    }
}
