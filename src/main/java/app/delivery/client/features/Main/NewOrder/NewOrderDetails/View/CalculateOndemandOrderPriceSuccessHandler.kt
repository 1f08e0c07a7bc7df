/*
 * Applies a successful on-demand price calculation to the new-order fragment. It clears the
 * loading flag, copies the price, currency code, promo amount and promo percentage from the
 * response into the fragment's fields, and then shows them. Like the other handlers here, it is a
 * bound function reference whose invoke casts the receiver to NewOrderFragment.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.CalculateOrderPriceResponseModel

class CalculateOndemandOrderPriceSuccessHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleCalculateOndemandOrderPriceSuccess",
    "handleCalculateOndemandOrderPriceSuccess(Lapp/delivery/client/Model/CalculateOrderPriceResponseModel;)V",
    0
), Function1<CalculateOrderPriceResponseModel, Any?> {
    override fun invoke(response: CalculateOrderPriceResponseModel) {
        val fragment = receiver as NewOrderFragment
        fragment.isPriceLoading = false
        // The fields are stored before showPrice is called because later handlers read them back.
        // The payment dialog uses totalPrice minus promoDiscount, and the promo error handler uses
        // totalPrice and currencyCode.
        fragment.totalPrice = response.price
        fragment.currencyCode = response.currencyCode
        fragment.promoDiscount = response.promoAmount
        fragment.promoPercent = response.promoPercentage
        fragment.showPrice(
            response.price,
            response.currencyCode,
            response.promoAmount,
            response.promoPercentage
        )
    }
}
