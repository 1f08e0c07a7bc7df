/*
 * Handles a successful reorder request. It restores both order-again buttons and posts the
 * response as a sticky "reOrder" event. It then resets the fragment's markers, coordinates and
 * statuses to an empty pending state. Finally it navigates to the new order screen and plays a
 * scale-out animation on the host activity's map view.
 */
package app.delivery.client.features.Main.OrderDetails.View

import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.model.MessageEvent
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import extensions.hide
import extensions.setBackgroundRes
import navigation.navigateSafe
import org.greenrobot.eventbus.EventBus
import ph.vroomvroom.R
import app.prefs.ResourceUtils

class ReOrderSuccessHandler(private val f: OrderDetailsFragment) :
        Function1<HashMap<*, *>, Unit> {
    override fun invoke(data: HashMap<*, *>) {
        // Each button pair is switched from its progress state back to the gray "order again"
        // label.
        f.requireView().findViewById<RadialProgressView>(R.id.orderAgainProgressBar).hide()
        f.requireView().findViewById<BoldTextView>(R.id.orderAgainButton).text = ResourceUtils.getString(f.requireContext(), R.string.orderAgain)
        f.requireView().findViewById<BoldTextView>(R.id.orderAgainButton).setBackgroundRes(R.drawable.bg_btn_gray_light_clickable)
        f.requireView().findViewById<RadialProgressView>(R.id.pickupDeliveryOrderAgainProgressBar).hide()
        f.requireView().findViewById<BoldTextView>(R.id.pickupDeliveryOrderAgainButton).text = ResourceUtils.getString(f.requireContext(), R.string.orderAgain)
        f.requireView().findViewById<BoldTextView>(R.id.pickupDeliveryOrderAgainButton).setBackgroundRes(R.drawable.bg_btn_gray_light_clickable)
        // The event is sticky, so a subscriber that registers after the navigation below still
        // receives the data.
        EventBus.getDefault().postSticky(MessageEvent("reOrder", data))
        // Clearing the markers and resetting the coordinates and statuses leaves no state from
        // this order if the fragment is shown again.
        f.dropoffMarkers.clear()
        f.pickupMarker = null
        f.pickupCoordinates = arrayOf(0.0, 0.0)
        f.dropoffCoordinates = arrayOf(arrayOf(0.0, 0.0))
        f.lastMapStatus = "Pending"
        f.lastStatus = "Pending"
        f.findNavController().navigateSafe(R.id.orderDetails, R.id.action_orderDetails_to_newOrderFragment, bundleOf("from" to "orderDetails"))
        val context = f.hostActivity
        val animation = AnimationUtils.loadAnimation(context, R.anim.scale_out)
        context.findViewById<FrameLayout>(R.id.mapView).startAnimation(animation)
    }
}
