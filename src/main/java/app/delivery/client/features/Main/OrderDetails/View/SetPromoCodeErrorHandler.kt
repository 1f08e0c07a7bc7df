/*
 * Recovers the promo-code dialog after the bound fragment's pickup-delivery promo code request
 * fails. It hides the soft keyboard, clears the loading flag, swaps the dialog's spinner back to
 * the save button and shows the error in a short toast.
 */
package app.delivery.client.features.Main.OrderDetails.View

import android.widget.Toast
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import kotlin.jvm.internal.FunctionReferenceImpl
import ph.vroomvroom.R
import app.prefs.ResourceUtils
import extensions.hideView
import extensions.showView

class SetPromoCodeErrorHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        OrderDetailsFragment::class.java,
        "handleSetPickupDeliveryOrderPromoCodeError",
        "handleSetPickupDeliveryOrderPromoCodeError(Ljava/lang/String;)V",
        0
    ),
    (String) -> Any? {
    override fun invoke(s: String) {
        val receiver = this.receiver as OrderDetailsFragment
        ResourceUtils.hideSoftKeyboard(receiver.hostActivity)
        receiver.isLoading = false
        // The dialog is not dismissed here, unlike the success path. With no dialog, or a missing
        // view inside it, the matching swap step is skipped.
        receiver.promoCodeDialog?.apply {
            findViewById<BoldTextView>(R.id.savePromoCodeButton)?.showView()
            findViewById<RadialProgressView>(R.id.promoCodeProgressBar)?.hideView()
        }
        Toast.makeText(receiver.requireContext(), s, Toast.LENGTH_SHORT).show()
    }
}
