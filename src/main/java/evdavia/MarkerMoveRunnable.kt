package evdavia

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.delivery.client.core.Map.mapModel.MapMarker

/**
 * Slides a Mapbox marker to (latitude, longitude): replaces the marker's animator with a fresh
 * 0 to 1 animation over 8 s whose frames move the symbol.
 */
class MarkerMoveRunnable(
    private val marker: MapMarker,
    private val latitude: Double,
    private val longitude: Double,
    private val helper: MapHelper
) : Runnable {
    override fun run() {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        // Stored on the marker before starting, so the marker holds the animation that is running.
        marker.animator = animator
        animator.duration = 8000L
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Each frame hands the progress from 0 to 1 to the listener, which moves the symbol.
        animator.addUpdateListener(SymbolAnimatorUpdateListener(marker, latitude, longitude, helper))
        // ValueAnimator only runs on a Looper thread, so this must be posted to one such as the
        // main thread.
        animator.start()
    }
}
