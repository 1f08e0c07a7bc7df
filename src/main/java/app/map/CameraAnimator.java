/*
 * Slides a map marker toward a target position: run creates an eight-second 0-to-1 float animation
 * with ease-in-ease-out timing, stores it on the marker, attaches a MarkerSlideListener carrying
 * the target latitude and longitude, and starts it.
 */
package app.map;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.delivery.client.core.Map.mapModel.MapMarker;

public final class CameraAnimator implements Runnable {
    public final double latitude;
    public final double longitude;
    public final MapMarker owner;

    public CameraAnimator(MapMarker owner, double latitude, double longitude) {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        MapMarker owner = this.owner;
        double latitude = this.latitude;
        double longitude = this.longitude;
        (owner.animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(8000L);
        owner.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        owner.animator.addUpdateListener(new MarkerSlideListener(owner, latitude, longitude));
        owner.animator.start();
    }
}
