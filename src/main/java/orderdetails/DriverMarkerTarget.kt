/*
 * Places a driver avatar marker on the order details map when a Glide image load finishes. On
 * success the loaded bitmap fills the avatar in the marker layout; on failure an initials drawable
 * is used instead. Either way the layout is rendered to a bitmap and set as the marker icon only
 * when the map is ready. The result is stored as the fragment's route overlay, and the fragment's
 * hasLoaded flag is reset to false.
 */
package orderdetails

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.core.Map.mapModel.MapMarker
import app.delivery.client.core.Map.mapModel.MovableMarkerModel
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment
import app.model.TrackingModel
import app.prefs.ResourceUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ph.vroomvroom.R

class DriverMarkerTarget(private val orderDetailsFragment: OrderDetailsFragment,
                         private val driver: TrackingModel) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var driverMarkerOnMap: MapMarker? = null

        // Nothing is drawn if the fragment is no longer added, but hasLoaded is still reset below.
        if (orderDetailsFragment.isAdded) {
            val driverLayout = orderDetailsFragment.layoutInflater
                .inflate(R.layout.driver_marker, null)
            val avatar: AppCompatImageView = driverLayout.findViewById(R.id.driverAvatarImageView)
            avatar.setImageBitmap(resource)
            val noteIcon: Bitmap = ResourceUtils.viewToBitmap(driverLayout)

            if (orderDetailsFragment.map?.isMapReady() == true) {
                // Index 1 of the driver location is passed before index 0.
                val camera = MovableMarkerModel("driverMarker",
                    driver.getLocation()[1],
                    driver.getLocation()[0], 0f)
                driverMarkerOnMap = orderDetailsFragment.map?.setMarkerIcon(camera, noteIcon)
                // The returned marker must be a MovableMarkerModel; the cast throws on null or any
                // other type.
                orderDetailsFragment.routeOverlay = driverMarkerOnMap as MovableMarkerModel
            }

        }
        orderDetailsFragment.hasLoaded = false
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        var driverMarkerOnMap: MapMarker? = null
        // use the driver's initials as the avatar
        val driverLayout = orderDetailsFragment.layoutInflater
            .inflate(R.layout.driver_marker, null)
        // The name must be non-empty. Two or more words give the first letters of the first and
        // last word, so "ab cd ef" becomes "ae"; a single word keeps only its first character.
        var firstInitial: String = driver.getName()[0].toString()
        val name = driver.getName().split(" ").filter { it.isNotEmpty() }
        if (name.size > 1) {
            // Empty words from repeated or trailing spaces are dropped before this point.
            firstInitial = "" + name[0][0] + name[name.size - 1][0]
        }
        val avatar: AppCompatImageView = driverLayout.findViewById(R.id.driverAvatarImageView)
        avatar.background = ResourceUtils.createAvatarDrawable(orderDetailsFragment.requireContext(), firstInitial)
        val noteIcon: Bitmap = ResourceUtils.viewToBitmap(driverLayout)

        if (orderDetailsFragment.map?.isMapReady() == true) {
            val camera = MovableMarkerModel("driverMarker",
                driver.getLocation()[1],
                driver.getLocation()[0], 0f)
            driverMarkerOnMap = orderDetailsFragment.map?.setMarkerIcon(camera, noteIcon)
            orderDetailsFragment.routeOverlay = driverMarkerOnMap as MovableMarkerModel
        }
        orderDetailsFragment.hasLoaded = false
    }

    // Nothing holds the bitmap after it is drawn into the marker, so a cleared load needs no work.
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
