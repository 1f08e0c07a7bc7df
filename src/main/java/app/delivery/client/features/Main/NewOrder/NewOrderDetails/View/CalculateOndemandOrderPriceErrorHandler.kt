/*
 * Handles a failed on-demand price calculation on the new-order screen by clearing the fragment's
 * price state and reporting the error in a snackbar. The class is a bound function reference, so
 * invoke casts the stored receiver back to NewOrderFragment and calls its methods directly. The
 * error arrives as a map, and its "isServiceUnavailable" flag chooses between a plain snackbar and
 * one with a try-again action.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import app.prefs.ResourceUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import ph.vroomvroom.R
import java.util.HashMap

class CalculateOndemandOrderPriceErrorHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleCalculateOndemandOrderPriceError",
    "handleCalculateOndemandOrderPriceError(Ljava/util/HashMap;)V",
    0
), Function1<HashMap<String, Any?>, Any?> {
    override fun invoke(map: HashMap<String, Any?>) {
        val fragment = receiver as NewOrderFragment
        // The loading flag and total are reset before showPriceLoading and updatePaymentType run,
        // so those calls see loading off and a total of 0.0.
        fragment.isPriceLoading = false
        fragment.totalPrice = 0.0
        fragment.showPriceLoading()
        fragment.updatePaymentType(true)
        // An unavailable service cannot be retried, so no action is offered
        if(map["isServiceUnavailable"] == true) {
            fragment.view?.let { view ->
                fragment.showSnackbar(view, map["message"].toString())
            }
        } else {
            // A missing "message" key is shown as the text "null", because toString on null gives
            // that. The retry action refreshes the order button and then calls fetchPrice again.
            fragment.view?.let { view ->
                fragment.showSnackbarWithAction(
                    view,
                    map["message"].toString(),
                    ResourceUtils.getString(fragment.requireContext(), R.string.tryAgain),
                    { fragment.updateOrderButton(); fragment.fetchPrice() }
                )
            }
        }
    }
}
