/*
 * Handles a failed promo code request. It ends the loading state, shows the dialog's save button
 * again in place of its spinner, and shows the error text as a short toast.
 */
package app.delivery.client.features.Main.OrderDetails.View

import android.widget.Toast
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import extensions.hide
import extensions.show
import ph.vroomvroom.R
import app.prefs.ResourceUtils

class PromoCodeErrorHandler(private val f: OrderDetailsFragment) :
        Function1<String, Unit> {
    override fun invoke(data: String) {
        ResourceUtils.cancelLoading(f.hostActivity)
        f.isLoading = false
        // The dialog may be absent; in that case these safe calls do nothing.
        f.promoCodeDialog?.findViewById<BoldTextView>(R.id.savePromoCodeButton)?.show()
        f.promoCodeDialog?.findViewById<RadialProgressView>(R.id.promoCodeProgressBar)?.hide()
        Toast.makeText(f.requireContext(), data, Toast.LENGTH_SHORT).show()
    }
}
