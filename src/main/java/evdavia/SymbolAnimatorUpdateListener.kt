/*
 * Animates a map symbol frame by frame. Each animator tick blends the marker's stored coordinates
 * with a fixed start point by the animated fraction, writes the result back to the marker and to
 * the symbol's geometry, then re-registers the symbol with the owner's symbol manager so the map
 * source refreshes. Because the marker's coordinates are overwritten every frame, the next tick
 * blends from the newly written position. When the fraction reaches 1, the listener detaches
 * itself and clears the marker's pending handler callback.
 */
package evdavia

import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.log.Logger
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import app.delivery.client.core.Map.mapModel.MapMarker as MapCameraState

class SymbolAnimatorUpdateListener internal constructor(
    private val position: MapCameraState,
    val startLatitude: Double,
    val startLongitude: Double,
    val owner: MapHelper
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedFraction
        val value = position.interpolate(
            fraction,
            position.latitude,
            position.longitude,
            startLatitude,
            startLongitude
        )
        // interpolate returns longitude at index 0 and latitude at index 1, so the two are swapped
        // into LatLng's latitude-first order.
        val newPosition = LatLng(
            value[1],
            value[0]
        )

        if (position.symbol != null) {
            (position.symbol as Symbol).geometry = Point.fromLngLat(
                newPosition.longitude,
                newPosition.latitude
            )
        }

        position.latitude = newPosition.latitude
        position.longitude = newPosition.longitude
        position.symbol?.let {
            val symbol = it as Symbol
            symbol.iconAnchor = "bottom"
            val annotationManager = owner.symbolManager
            // Only a symbol the manager still holds is replaced under its id and pushed to the
            // map; otherwise the frame only logs an error.
            if (annotationManager.annotations.containsValue(symbol)) {
                annotationManager.annotations.put(symbol.id, symbol)
                annotationManager.updateSource()
            } else {
                Logger.e("AnnotationManager", "Can't update annotation: $symbol, the annotation isn't active annotation.")
            }
        }

        // Animation finished: detach this listener and drop the pending callback
        if (fraction >= 1.0f) {
            try {
                valueAnimator.removeUpdateListener(this)
                // The pending runnable is removed from its handler before both references are
                // nulled, so it cannot fire after the animation ends.
                position.handler?.let { handler ->
                    position.runnable?.let { handler.removeCallbacks(it) }
                }
                if (position.handler != null) {
                    position.handler = null
                }
                if (position.runnable != null) {
                    position.runnable = null
                }
            } catch (exception: Exception) {
            }
        }
    }

}
