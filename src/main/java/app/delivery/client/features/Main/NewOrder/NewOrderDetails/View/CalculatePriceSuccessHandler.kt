/*
 * Applies a successful price calculation to the bound NewOrderFragment. The loading flag is
 * cleared, the response's price, currency, promo amount and percentage are copied into the
 * fragment's fields, and the same four values are passed to showPrice. Keeping them on the
 * fragment lets the promo error path redraw the last price and currency later.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.CalculateOrderPriceResponseModel

class CalculatePriceSuccessHandler(receiver: Any) : FunctionReferenceImpl(1, receiver, NewOrderFragment::class.java, "handleCalculatePickupDeliveryOrderPriceSuccess", "handleCalculatePickupDeliveryOrderPriceSuccess(Lapp/delivery/client/Model/CalculateOrderPriceResponseModel;)V",
    0
), Function1<CalculateOrderPriceResponseModel, Any?> {
    override fun invoke(p0: CalculateOrderPriceResponseModel) {
        val newOrderFragment = this.receiver as NewOrderFragment
        newOrderFragment.isPriceLoading = false
        newOrderFragment.totalPrice = p0.price
        newOrderFragment.currencyCode = p0.currencyCode
        newOrderFragment.promoDiscount = p0.promoAmount
        newOrderFragment.promoPercent = p0.promoPercentage
        newOrderFragment.showPrice(p0.price, p0.currencyCode, p0.promoAmount, p0.promoPercentage)
    }
}
