package app.map;

import android.content.res.Resources;
import android.os.RemoteException;
import android.util.TypedValue;

import app.delivery.client.core.Map.GoogleMap.GoogleMapFragment;

import com.google.android.gms.maps.model.LatLng;

import maps.CameraIdleListenerDelegate;
import maps.CameraUpdate;
import maps.CameraUpdateFactory;
import maps.GoogleMap;

import mapsdelegate.IGoogleMapDelegate;

import mapsremote.RemoteWrapperException;

import mapsui.UiSettings;

import playservices.GooglePlayServices;

/**
 * Configures a freshly obtained map: location layer, UI controls, zoom limits, listeners and the
 * starting camera position.
 */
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
        // Availability or permission failures while enabling the location layer are swallowed, so
        // the map still initialises without it.
        try {
            if (GooglePlayServices.isAvailable(fragment.requireContext())) {
                try {
                    googleMap.delegate.setMyLocationEnabled(true);
                } catch (RemoteException e) {
                    throw new RemoteWrapperException(e);
                }
            }
        } catch (Exception ignored) {
        }
        // Each RemoteException from a map delegate is rethrown unchecked, so any later step
        // failing aborts construction with a RemoteWrapperException.
        UiSettings uiSettings = googleMap.getUiSettings();
        try {
            ((IGoogleMapDelegate) uiSettings.delegate).setCompassEnabled(false);
            UiSettings uiSettings2 = googleMap.getUiSettings();
            try {
                ((IGoogleMapDelegate) uiSettings2.delegate).setZoomControlsEnabled(false);
                UiSettings uiSettings3 = googleMap.getUiSettings();
                try {
                    ((IGoogleMapDelegate) uiSettings3.delegate).setMyLocationButtonEnabled(false);
                    UiSettings uiSettings4 = googleMap.getUiSettings();
                    try {
                        ((IGoogleMapDelegate) uiSettings4.delegate).setRotateGesturesEnabled(false);
                        try {
                            // Caps zoom at 18 so the zoom-to-17 animation below stays within
                            // range.
                            googleMap.delegate.setMaxZoomPreference(18.0f);
                            // Listeners are attached before the camera moves, so the fragment also
                            // receives the move events caused by this setup.
                            applyMapSettings();
                            googleMap.attachFragment(this.fragment);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(this.latitude, this.longitude));
                            try {
                                // Jump to the coordinates first, then animate only the zoom over
                                // 300 ms.
                                googleMap.delegate.moveCamera(cameraUpdate.wrapper);
                                googleMap.animateCamera(CameraUpdateFactory.zoomTo(17.0f), 300, null);
                                CrashShieldHook cameraIdleListener = CrashShieldHook.CAMERA_IDLE_LISTENER;
                                try {
                                    googleMap.delegate.setOnCameraIdleListener(new CameraIdleListenerDelegate(cameraIdleListener));
                                    try {
                                        googleMap.delegate.setBuildingsEnabled(true);
                                        // Zero padding keeps the camera target centred on the full
                                        // map view.
                                        googleMap.setPadding(0, 0, 0, 0);
                                    } catch (RemoteException e) {
                                        throw new RemoteWrapperException(e);
                                    }
                                } catch (RemoteException e2) {
                                    throw new RemoteWrapperException(e2);
                                }
                            } catch (RemoteException e3) {
                                throw new RemoteWrapperException(e3);
                            }
                        } catch (RemoteException e4) {
                            throw new RemoteWrapperException(e4);
                        }
                    } catch (RemoteException e5) {
                        throw new RemoteWrapperException(e5);
                    }
                } catch (RemoteException e6) {
                    throw new RemoteWrapperException(e6);
                }
            } catch (RemoteException e7) {
                throw new RemoteWrapperException(e7);
            }
        } catch (RemoteException e8) {
            throw new RemoteWrapperException(e8);
        }
    }

    /**
     * Converts dp to pixels; unit 1 is TypedValue.COMPLEX_UNIT_DIP, e.g. 16 dp at density 2.0
     * gives 32 px, truncated toward zero.
     */
    public final int dpToPx(int i) {
        return (int) TypedValue.applyDimension(1, i, this.resources.getDisplayMetrics());
    }

    /**
     * Does nothing when no map is held; the fragment handles all camera-move and click events.
     */
    public final void applyMapSettings() {
        GoogleMap map = this.map;
        if (map != null) {
            map.attachFragment(this.fragment);
            map.setOnCameraMoveStartedListener(this.fragment);
            map.setOnCameraMoveListener(this.fragment);
            map.setOnCameraMoveCanceledListener(this.fragment);
            map.setOnMapClickListener(this.fragment);
        }
    }
}
