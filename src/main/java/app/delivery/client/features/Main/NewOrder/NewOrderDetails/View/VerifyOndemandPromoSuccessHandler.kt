/*
 * Applies a successful promo-code check for an on-demand order to the bound NewOrderFragment. The
 * UI steps come first: the keyboard is hidden, the verifying flag cleared, the save button shown
 * and the progress bar hidden, then the bottom sheet is made cancelable and dismissed. The
 * response's price, currency, promo amount and percentage are then stored on the fragment and
 * drawn through showPrice, in the same way as a plain price calculation.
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

class VerifyOndemandPromoSuccessHandler(newOrderFragmentObj: Any) :
    FunctionReferenceImpl(1, newOrderFragmentObj, NewOrderFragment::class.java, "handleVerifyOndemandOrderPromoCodeSuccess", "handleVerifyOndemandOrderPromoCodeSuccess(Lapp/delivery/client/Model/CalculateOrderPriceResponseModel;)V",
        0
    ),
    Function1<CalculateOrderPriceResponseModel, Any?> {

    override fun invoke(p0: CalculateOrderPriceResponseModel) {
        val newOrderFragment = this.receiver as NewOrderFragment
        ResourceUtils.hideKeyboard(newOrderFragment.hostActivity)
        newOrderFragment.isVerifyingPromo = false
        newOrderFragment.bottomSheetDialog?.findViewById<BoldTextView>(R.id.savePromoCodeButton)?.show()
        newOrderFragment.bottomSheetDialog?.findViewById<RadialProgressView>(R.id.promoCodeProgressBar)?.hide()
        newOrderFragment.bottomSheetDialog?.setCancelable(true)
        newOrderFragment.bottomSheetDialog?.dismiss()

        // The promoCode field is left as it is here, whereas the error handler clears it.
        newOrderFragment.totalPrice = p0.price
        newOrderFragment.currencyCode = p0.currencyCode
        newOrderFragment.promoDiscount = p0.promoAmount
        newOrderFragment.promoPercent = p0.promoPercentage
        newOrderFragment.showPrice(p0.price, p0.currencyCode, p0.promoAmount, p0.promoPercentage)
    }
}
