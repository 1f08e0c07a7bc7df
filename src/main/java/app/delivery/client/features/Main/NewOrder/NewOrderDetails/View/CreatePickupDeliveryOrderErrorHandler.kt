/*
 * Performs the same reset as the on-demand create-order error handler, but for a failed
 * pickup-delivery order. It clears isSubmitting, restores the order button's idle style and
 * order-now text, hides the order progress bar, and shows the server message in a snackbar. The
 * fragment is reached through the receiver of a bound function reference.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import app.prefs.ResourceUtils
import extensions.gone
import kotlin.jvm.internal.FunctionReferenceImpl
import ph.vroomvroom.R

class CreatePickupDeliveryOrderErrorHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleCreatePickupDeliveryOrderError",
    "handleCreatePickupDeliveryOrderError(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(message: String) {
        val fragment = receiver as NewOrderFragment
        fragment.isSubmitting = false
        (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).apply {
            this.setBackgroundResource(R.drawable.secondary_btn_bg)
            (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).setTextColor(fragment.resources.getColor(R.color.secondaryTextColor, null))
        }
        (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).text = ResourceUtils.getString(fragment.requireContext(), R.string.orderNow)
        val progressBar = fragment.findCachedViewById(R.id.orderProgressBar) as RadialProgressView
        progressBar.gone()
        // The message is shown unchanged, and the snackbar is skipped when the fragment has no
        // view.
        fragment.view?.let { view -> fragment.showSnackbar(view, message) }
    }
}
