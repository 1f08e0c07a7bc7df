/*
 * Configures a Google map while it is constructed: it enables the my-location layer when Play
 * services report success, turns off the compass, zoom controls, my-location button and rotation,
 * caps zoom at 18, registers the fragment for camera and load events, then jumps to the given
 * coordinates and animates to zoom 17 over 300 ms.
 */
package app.map;

import android.content.res.Resources;
import android.util.TypedValue;

import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMapInitializer {
    public GoogleMapFragment fragment;
    public double latitude;
    public final GoogleMap map;
    public double longitude;
    public final Resources resources;

    public GoogleMapInitializer(GoogleMapFragment fragment, GoogleMap googleMap, Resources resources, double latitude, double longitude) {
        this.fragment = fragment;
        this.map = googleMap;
        this.resources = resources;
        this.latitude = latitude;
        this.longitude = longitude;
        // Any exception here, such as a SecurityException when location permission is missing, is
        // swallowed; the location layer stays off and setup carries on.
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.requireContext()) == ConnectionResult.SUCCESS) {
                googleMap.setMyLocationEnabled(true);
            }
        } catch (Exception ignored) {
        }
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        googleMap.setMaxZoomPreference(18.0f);
        // Listeners are set before the camera moves, so the fragment is registered for the
        // move-start, move and idle events the calls below can cause.
        applyMapSettings();
        // moveCamera jumps to the target at the current zoom; the animated zoomTo then zooms in on
        // that position.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(this.latitude, this.longitude));
        googleMap.moveCamera(cameraUpdate);
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(17.0f), 300, null);
        googleMap.setBuildingsEnabled(true);
        googleMap.setPadding(0, 0, 0, 0);
    }

    public final int dpToPx(int i) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 16 at density 2.0 gives 32 px; the int cast
        // drops any fraction.
        return (int) TypedValue.applyDimension(1, i, this.resources.getDisplayMetrics());
    }

    public final void applyMapSettings() {
        GoogleMap map = this.map;
        if (map != null) {
            map.setOnCameraIdleListener(this.fragment);
            map.setOnCameraMoveStartedListener(this.fragment);
            map.setOnCameraMoveListener(this.fragment);
            map.setOnCameraMoveCanceledListener(this.fragment);
            map.setOnMapLoadedCallback(this.fragment);
        }
    }
}
