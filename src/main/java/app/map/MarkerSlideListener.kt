/*
 * Moves a map marker on each animation frame. The fraction and the stored position go to
 * interpolate, the result becomes both the marker's and the stored position, and on the last frame
 * the listener detaches itself and clears the handler callback.
 */
package app.map

import android.animation.ValueAnimator
import app.delivery.client.core.Map.mapModel.MapMarker as MapCameraState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerSlideListener(
    private val animation: MapCameraState,
    private val startValue: Double,
    private val endValue: Double
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedFraction = valueAnimator.animatedFraction
        val coordinates =
            animation.interpolate(
                animatedFraction,
                animation.latitude,
                animation.longitude,
                startValue,
                endValue
            )
        // interpolate returns longitude at index 0 and latitude at index 1, the reverse of
        // LatLng's argument order.
        val latitude = coordinates[1]
        val longitude = coordinates[0]
        LatLng(latitude, longitude).let {
            if (animation.marker != null) (animation.marker as Marker).position = it
            // Overwriting the stored position means the next frame's interpolate call starts from
            // where this frame left the marker.
            animation.latitude = it.latitude
            animation.longitude = it.longitude
            // An anchor of 0.5, 1.0 puts the bottom centre of the marker icon on the position.
            if (animation.marker != null) (animation.marker as Marker).setAnchor(0.5f, 1.0f)
            if (animatedFraction >= 1.0f) {
                try {
                    valueAnimator.removeUpdateListener(this)
                    if (animation.handler != null && animation.runnable != null)
                        animation.handler?.removeCallbacks(animation.runnable!!)
                    if (animation.handler != null) animation.handler = null
                    if (animation.runnable != null) animation.runnable = null
                } catch (_: Exception) {
                }
            }
        }
    }
}
