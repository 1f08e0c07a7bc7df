/*
 * Reacts to each driver tracking update on the order details screen. Finished, canceled or
 * unassigned orders have their route overlay removed. Otherwise the first update loads the driver
 * avatar into a marker, and later updates move the existing overlay. Either of these two paths
 * consumes a pending statusChanged flag by posting a task with the pickup, dropoff and driver
 * coordinates to the bottom sheet.
 */
package app.delivery.client.features.Main.OrderDetails.View

import androidx.core.widget.NestedScrollView
import app.model.TrackingModel
import com.bumptech.glide.Glide
import orderdetails.DriverMarkerTarget
import orderdetails.OrderDetailsTask
import ph.vroomvroom.R
import app.delivery.tasks.TaskRunnable
import app.prefs.ResourceUtils

class DriverLocationHandler(private val f: OrderDetailsFragment) :
        Function1<TrackingModel, Unit> {
    override fun invoke(data: TrackingModel) {
        try {
            // Tracking stops once the order is finished, canceled or unassigned.
            if (f.lastStatus == "CustomerCanceled"
                    || f.lastStatus == "DriverCanceled"
                    || f.lastStatus == "SupportCanceled"
                    || f.lastStatus == "Done"
                    || f.lastStatus == "Unassigned") f.removeRouteOverlay()
            else if (f.routeOverlay == null && !f.hasLoaded) {
                // The flag is set before the asynchronous image load starts, so updates that
                // arrive while the avatar is still loading do not start a second load.
                f.hasLoaded = true
                Glide.with(f.requireContext())
                        .asBitmap()
                        .load(data.avatarPhoto)
                        .circleCrop()
                        .into(DriverMarkerTarget(f, data))
                // Clearing the flag before posting means one status change produces exactly one
                // posted task.
                if (f.statusChanged) {
                    f.statusChanged = false
                    f.requireView().findViewById<NestedScrollView>(R.id.bottom_sheet_layout)
                            .post(OrderDetailsTask(f, arrayOf(f.pickupCoordinates) + f.dropoffCoordinates + arrayOf(data.location[0], data.location[1]), 0))
                }
            } else if (f.routeOverlay != null) {
                if (f.statusChanged) {
                    f.statusChanged = false
                    f.requireView().findViewById<NestedScrollView>(R.id.bottom_sheet_layout)
                            .post(TaskRunnable(f,
                                    arrayOf(f.pickupCoordinates) + f.dropoffCoordinates + arrayOf(data.location[0], data.location[1]), 2))
                }
                if (f.map?.isMapReady() == true) {
                    // Index 1 of the location is used as latitude and index 0 as longitude, both
                    // for the new position and for the bearing taken from the overlay's current
                    // position.
                    f.map?.onMarkerDrag(f.routeOverlay!!, data.location[1], data.location[0], ResourceUtils.calculateBearing(f.routeOverlay!!.latitude, f.routeOverlay!!.longitude, data.location[1], data.location[0]))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
