/*
 * Puts the vehicle type area into its error state when vehicle types fail to load. It marks them
 * not loaded, empties the fragment's vehicleTypes list, hides the progress bar and the list, and
 * shows the parent container with the error text. The message goes into a snackbar whose try-again
 * action invokes HideOrderLambda on the fragment.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.delivery.client.core.Widget.RadialProgressView
import app.delivery.client.core.Widget.SimpleTextView
import app.prefs.ResourceUtils
import extensions.gone
import extensions.visible
import kotlin.jvm.internal.FunctionReferenceImpl
import neworder.HideOrderLambda
import ph.vroomvroom.R

class LoadVehicleTypeErrorHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleLoadVehicleTypeError",
    "handleLoadVehicleTypeError(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(message: String) {
        val fragment = receiver as NewOrderFragment
        fragment.isVehicleTypeLoaded = false
        // The list is cleared so that no entries from an earlier load stay in the fragment's
        // vehicleTypes.
        fragment.vehicleTypes.clear()
        (fragment.findCachedViewById(R.id.vehicleTypeProgressBar) as RadialProgressView).gone()
        (fragment.findCachedViewById(R.id.vehicleTypeRcy) as RecyclerView).gone()
        (fragment.findCachedViewById(R.id.parentVehicleType) as ConstraintLayout).visible()
        (fragment.findCachedViewById(R.id.vehicleTypeErrorTextView) as SimpleTextView).visible()
        // The snackbar, and with it the HideOrderLambda action, is only offered while the fragment
        // has a view.
        fragment.view?.let { view ->
            fragment.showSnackbarWithAction(
                view,
                message,
                ResourceUtils.getString(fragment.requireContext(), R.string.tryAgain),
                { HideOrderLambda(fragment).invoke(); Unit }
            )
        }
    }
}
