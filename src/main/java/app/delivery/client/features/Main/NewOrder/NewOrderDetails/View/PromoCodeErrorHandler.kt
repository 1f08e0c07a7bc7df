/*
 * Handles a failed promo code check for a pickup-delivery order. It hides the keyboard, ends the
 * verifying state, makes the promo bottom sheet cancelable again with its save button shown and
 * its progress bar hidden, and drops the promo. The price is then redrawn without any discount,
 * and the promo icon is refreshed before the error appears in a long toast.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import android.widget.Toast
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import app.prefs.AppSettings
import app.prefs.ResourceUtils
import extensions.gone
import extensions.visible
import kotlin.jvm.internal.FunctionReferenceImpl
import ph.vroomvroom.R

class PromoCodeErrorHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleVerifyPickupDeliveryOrderPromoCodeError",
    "handleVerifyPickupDeliveryOrderPromoCodeError(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(message: String) {
        val fragment = receiver as NewOrderFragment
        ResourceUtils.hideKeyboard(fragment.hostActivity)
        fragment.isVerifyingPromo = false
        // The bottom sheet calls use safe calls, so these three steps do nothing when no sheet
        // exists.
        fragment.bottomSheetDialog?.setCancelable(true)
        fragment.bottomSheetDialog?.findViewById<BoldTextView>(R.id.savePromoCodeButton)?.visible()
        fragment.bottomSheetDialog?.findViewById<RadialProgressView>(R.id.promoCodeProgressBar)?.gone()
        // The promo fields are zeroed before showPrice, so it receives 0.0 and 0F. For example, a
        // totalPrice of 120.0 is shown without its former discount.
        fragment.promoDiscount = 0.0
        fragment.promoPercent = 0F
        fragment.promoCode = ""
        // Falls back to the app-wide currency when no price response has set one yet
        fragment.showPrice(
            fragment.totalPrice,
            if (fragment.currencyCode.isNotEmpty()) fragment.currencyCode else AppSettings.currencyCode,
            fragment.promoDiscount,
            fragment.promoPercent
        )
        fragment.updatePromoIcon()
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
