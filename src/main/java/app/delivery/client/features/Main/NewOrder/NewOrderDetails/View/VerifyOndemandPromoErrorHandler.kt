/*
 * Undoes a failed promo-code check for an on-demand order on the bound NewOrderFragment. It hides
 * the keyboard, ends the verifying state, makes the promo bottom sheet cancelable again and swaps
 * its progress bar back for the save button, but leaves the sheet open. The promo discount,
 * percentage and code are then reset, the price is redrawn without a discount, the promo icon is
 * refreshed, and the error string is shown as a long toast.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import android.widget.Toast
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import kotlin.jvm.internal.FunctionReferenceImpl
import app.prefs.AppSettings
import app.prefs.ResourceUtils
import extensions.hide
import extensions.show
import ph.vroomvroom.R

class VerifyOndemandPromoErrorHandler(receiver: Any) : FunctionReferenceImpl(1, receiver, NewOrderFragment::class.java, "handleVerifyOndemandOrderPromoCodeError", "handleVerifyOndemandOrderPromoCodeError(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(p0: String) {
        val newOrderFragment = this.receiver as NewOrderFragment
        ResourceUtils.hideKeyboard(newOrderFragment.hostActivity)
        newOrderFragment.isVerifyingPromo = false
        // Each bottom-sheet call is null-safe, so with no sheet these steps are skipped and the
        // price reset below still runs.
        newOrderFragment.bottomSheetDialog?.setCancelable(true)
        newOrderFragment.bottomSheetDialog?.findViewById<BoldTextView>(R.id.savePromoCodeButton)?.show()
        newOrderFragment.bottomSheetDialog?.findViewById<RadialProgressView>(R.id.promoCodeProgressBar)?.hide()
        // These resets must come before showPrice, which reads promoDiscount and promoPercent back
        // from the fragment; for example, a 10 percent promo becomes 0.0 and 0F here.
        newOrderFragment.promoDiscount = 0.0
        newOrderFragment.promoPercent = 0F
        newOrderFragment.promoCode = ""
        // The last calculated totalPrice is reused; when no currency was ever received,
        // AppSettings.currencyCode is passed in its place.
        newOrderFragment.showPrice(newOrderFragment.totalPrice, if (newOrderFragment.currencyCode.isNotEmpty()) newOrderFragment.currencyCode else AppSettings.currencyCode, newOrderFragment.promoDiscount, newOrderFragment.promoPercent)
        newOrderFragment.updatePromoIcon()
        Toast.makeText(newOrderFragment.requireContext(), p0, Toast.LENGTH_LONG).show()
    }
}
