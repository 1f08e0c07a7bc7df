/*
 * Handles a failed price calculation for NewOrderFragment. It clears the loading flag and the
 * total, refreshes the payment type and the price-loading view, then shows the server message in a
 * snackbar. The instance is a function reference bound to the fragment passed as receiver, so
 * invoke casts the receiver back to NewOrderFragment.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import kotlin.jvm.internal.FunctionReferenceImpl
import app.prefs.ResourceUtils
import ph.vroomvroom.R

class CalculatePriceErrorHandler(receiver: Any) : FunctionReferenceImpl(1, receiver, NewOrderFragment::class.java, "handleCalculatePickupDeliveryOrderPriceError", "handleCalculatePickupDeliveryOrderPriceError(Ljava/util/HashMap;)V",
    0
), Function1<HashMap<*, *>, Any?> {
    override fun invoke(p0: HashMap<*, *>) {
        val newOrderFragment = this.receiver as NewOrderFragment
        newOrderFragment.isPriceLoading = false
        newOrderFragment.totalPrice = 0.0
        newOrderFragment.updatePaymentType(true)
        newOrderFragment.showPriceLoading()

        // Only a literal true under isServiceUnavailable takes this branch; a missing key or any
        // other value gets the retry snackbar. With no fragment view, neither branch shows
        // anything.
        if (p0["isServiceUnavailable"] == true) {
            val view = newOrderFragment.view
            if (view != null)
                newOrderFragment.showSnackbar(view, p0["message"].toString())
        } else {
            val view = newOrderFragment.view
            if (view != null) {
                val message = p0["message"].toString()
                val tryAgain = ResourceUtils.getString(newOrderFragment.requireContext(), R.string.tryAgain)
                // Tapping the action calls fetchPrice to request the price again.
                newOrderFragment.showSnackbarWithAction(view, message, tryAgain) {
                    newOrderFragment.fetchPrice()
                }
            }
        }
    }
}
