/*
 * On reconnect, asks the bound fragment's view model to reload the order using the fragment's
 * orderId; the incoming string is not read.
 */
package app.delivery.client.features.Main.OrderDetails.View

import kotlin.jvm.internal.FunctionReferenceImpl

class ReconnectHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        OrderDetailsFragment::class.java,
        "handleReconnect",
        "handleReconnect(Ljava/lang/String;)V",
        0
    ),
    (String) -> Any? {
    override fun invoke(s: String) {
        val receiver = this.receiver as OrderDetailsFragment
        // Nothing is reloaded while viewModel is null.
        receiver.viewModel?.getOrderInfo(receiver.orderId)
    }
}
