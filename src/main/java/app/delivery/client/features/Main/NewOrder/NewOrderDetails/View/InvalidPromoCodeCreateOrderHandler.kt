/*
 * Reacts to a promo code being rejected when an order is submitted. It leaves the submitting
 * state, refreshes the price loading view, hides the order progress bar, and resets the order
 * button to its idle style and text. The message then appears in a snackbar whose OK action runs
 * ClearOrderLambda on the fragment, instead of fetching the price again as the price-stage promo
 * handler does.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import app.prefs.ResourceUtils
import extensions.gone
import kotlin.jvm.internal.FunctionReferenceImpl
import neworder.ClearOrderLambda
import ph.vroomvroom.R

class InvalidPromoCodeCreateOrderHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleInvalidPromoCodeCreateOrder",
    "handleInvalidPromoCodeCreateOrder(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(message: String) {
        val fragment = receiver as NewOrderFragment
        fragment.isSubmitting = false
        fragment.showPriceLoading()
        val progressBar = fragment.findCachedViewById(R.id.orderProgressBar) as RadialProgressView
        progressBar.gone()
        (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).apply {
            this.setBackgroundResource(R.drawable.secondary_btn_bg)
            (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).setTextColor(fragment.resources.getColor(R.color.secondaryTextColor, null))
        }
        (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).text = ResourceUtils.getString(fragment.requireContext(), R.string.orderNow)
        // ClearOrderLambda is reached only through this action, so when the fragment has no view,
        // neither the snackbar nor that call happens.
        fragment.view?.let { view ->
            fragment.showSnackbarWithAction(
                view,
                message,
                ResourceUtils.getString(fragment.requireContext(), R.string.ok),
                { ClearOrderLambda(fragment).invoke(); Unit }
            )
        }
    }
}
