/*
 * Reacts to a promo code being rejected during price calculation. It clears isPriceLoading,
 * refreshes the price loading view, and shows the message in a snackbar whose OK action refreshes
 * the order button and requests the price again.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import app.prefs.ResourceUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import ph.vroomvroom.R

class InvalidPromoCodeCalculatePriceHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleInvalidPromoCodeCalculatePrice",
    "handleInvalidPromoCodeCalculatePrice(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(message: String) {
        val fragment = receiver as NewOrderFragment
        // Unlike the general price error handler, this one leaves totalPrice and the payment type
        // unchanged.
        fragment.isPriceLoading = false
        fragment.showPriceLoading()
        fragment.view?.let { view ->
            fragment.showSnackbarWithAction(
                view,
                message,
                ResourceUtils.getString(fragment.requireContext(), R.string.ok),
                { fragment.updateOrderButton(); fragment.fetchPrice() }
            )
        }
    }
}
