/*
 * Handles a low-balance answer to an order submission. It ends the submitting state, hides the
 * order progress bar, and returns the order button to its idle look and order-now text. It then
 * opens the payment method dialog so that another payment type can be chosen. The dialog is
 * created only when none is visible, and it is stored in paymentMethodDialog, which is the field
 * that the visibility check reads on the next call.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog
import app.prefs.ResourceUtils
import extensions.gone
import kotlin.jvm.internal.FunctionReferenceImpl
import ph.vroomvroom.R

class ClientLowBalanceHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleClientLowBalance",
    "handleClientLowBalance(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(message: String) {
        val fragment = receiver as NewOrderFragment
        fragment.isSubmitting = false
        val progressBar = fragment.findCachedViewById(R.id.orderProgressBar) as RadialProgressView
        progressBar.gone()
        (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).apply {
            this.setBackgroundResource(R.drawable.secondary_btn_bg)
            (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).setTextColor(fragment.resources.getColor(R.color.secondaryTextColor, null))
        }
        (fragment.findCachedViewById(R.id.orderButton) as BoldTextView).text = ResourceUtils.getString(fragment.requireContext(), R.string.orderNow)
        // Open the payment method dialog unless it is already showing
        if (fragment.paymentMethodDialog?.isVisible != true) {
            // The amount passed to the dialog is totalPrice minus promoDiscount, for example 250.0
            // − 50.0 = 200.0. The two cash flags come from the service's settings, so the service
            // and its setting must be set before this runs, or the !! throws. The dialog is
            // attached to childFragmentManager with an empty tag.
            PaymentMethodDialog(
                true, "", "",
                fragment.selectedPaymentType,
                fragment.cardInfo,
                fragment.totalPrice - fragment.promoDiscount,
                fragment,
                fragment.service?.setting?.enableReceiverCash!!,
                fragment.service?.setting?.cashBySenderActive!!,
                null
            ).also { fragment.paymentMethodDialog = it }
                .show(fragment.childFragmentManager, "")
        }
    }
}
