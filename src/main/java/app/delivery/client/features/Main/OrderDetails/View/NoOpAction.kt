/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.delivery.client.features.Main.OrderDetails.View

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // NOOP
    }
}
