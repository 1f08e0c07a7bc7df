package app.delivery.client.core.Map.mapModel

import android.animation.ValueAnimator
import android.os.Handler

/**
 * A marker the app places on either map, and the state of its slide animation.
 *
 * iconId names the marker image (the style image id on the Mapbox map); latitude and longitude are
 * where the marker stands now, and are moved frame by frame while it slides. The map's own marker
 * object (a Google Maps Marker or a Mapbox Symbol) is kept under tag; marker and symbol are the
 * names the two map fragments read it by.
 */
open class MapMarker @JvmOverloads constructor(
    var iconId: String,
    var latitude: Double,
    var longitude: Double,
    var rotation: Float = 0f
) {
    /**
     * marker and symbol both read and write this one field, so setting either replaces the other.
     */
    @JvmField
    var tag: Any? = null

    @JvmField
    var animator: ValueAnimator? = null

    /**
     * release() removes runnable only from this handler, so a runnable posted on another handler
     * is not cancelled.
     */
    var handler: Handler? = null

    var runnable: Runnable? = null

    var marker: Any?
        get() = tag
        set(value) {
            tag = value
        }

    var symbol: Any?
        get() = tag
        set(value) {
            tag = value
        }

    var moveRunnable: Runnable?
        get() = runnable
        set(value) {
            runnable = value
        }

    /**
     * The point at fraction (0 to 1) of the way from (fromLatitude, fromLongitude) to
     * (toLatitude, toLongitude), longitude first. The longitude takes the short way across the
     * 180th meridian.
     */
    fun interpolate(
        fraction: Float,
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double
    ): Array<Double> {
        // For example, fraction 0.5 from latitude 10 to 20 gives 15. Fraction 0 gives the start
        // and 1 gives the end.
        val latitude = (toLatitude - fromLatitude) * fraction + fromLatitude
        var longitudeDelta = toLongitude - fromLongitude
        // For example, from 170 to -170 the raw delta is -340, and adding 360 gives 20. At
        // fraction 0.5 the longitude is 180. The result is not wrapped back, so at fraction 1 it
        // is 190.
        if (Math.abs(longitudeDelta) > 180) {
            longitudeDelta -= Math.signum(longitudeDelta) * 360
        }
        val longitude = longitudeDelta * fraction + fromLongitude
        // Longitude sits at index 0 and latitude at index 1.
        return arrayOf(longitude, latitude)
    }

    /**
     * Stops the slide and drops the map object, once the marker has been taken off the map.
     */
    fun release() {
        // Copied to a local because runnable is a mutable property, and the removal must use the
        // same instance that was posted.
        val pending = runnable
        if (pending != null) {
            handler?.removeCallbacks(pending)
        }
        handler = null
        runnable = null
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        // Cleared last. Both marker and symbol read this field, so both become null too.
        tag = null
    }
}

/** The driver's marker, which slides to each new position. */
typealias MovableMarkerModel = MapMarker
