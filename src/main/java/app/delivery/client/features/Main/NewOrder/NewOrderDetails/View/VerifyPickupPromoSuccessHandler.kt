/*
 * Applies a successful promo-code check for a pickup-delivery order to the bound NewOrderFragment,
 * using the same steps as the on-demand success handler. The keyboard is hidden, the verifying
 * flag is cleared, the save button replaces the progress bar, and the sheet is made cancelable and
 * dismissed. The response's price, currency and promo values are then stored on the fragment and
 * passed to showPrice.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.CalculateOrderPriceResponseModel
import app.prefs.ResourceUtils
import extensions.hide
import extensions.show
import ph.vroomvroom.R

class VerifyPickupPromoSuccessHandler(receiver: Any) : FunctionReferenceImpl(1, receiver, NewOrderFragment::class.java, "handleVerifyPickupDeliveryOrderPromoCodeSuccess", "handleVerifyPickupDeliveryOrderPromoCodeSuccess(Lapp/delivery/client/Model/CalculateOrderPriceResponseModel;)V",
    0
), Function1<CalculateOrderPriceResponseModel, Any?> {
    override fun invoke(p0: CalculateOrderPriceResponseModel) {
        val newOrderFragment = this.receiver as NewOrderFragment
        ResourceUtils.hideKeyboard(newOrderFragment.hostActivity)
        newOrderFragment.isVerifyingPromo = false
        newOrderFragment.bottomSheetDialog?.findViewById<BoldTextView>(R.id.savePromoCodeButton)?.show()
        newOrderFragment.bottomSheetDialog?.findViewById<RadialProgressView>(R.id.promoCodeProgressBar)?.hide()
        // Cancelability is restored before dismiss, so the same dialog instance is not left
        // non-cancelable.
        newOrderFragment.bottomSheetDialog?.setCancelable(true)
        newOrderFragment.bottomSheetDialog?.dismiss()

        newOrderFragment.totalPrice = p0.price
        newOrderFragment.currencyCode = p0.currencyCode
        newOrderFragment.promoDiscount = p0.promoAmount
        newOrderFragment.promoPercent = p0.promoPercentage
        newOrderFragment.showPrice(p0.price, p0.currencyCode, p0.promoAmount, p0.promoPercentage)
    }
}
