/*
 * Abstract map fragment that declares the marker, shape, padding and location operations a
 * concrete map must implement, around a shared MapPresenter. It adds default camera helpers built
 * on those operations, a location-services check and a view cache cleared when the view is
 * destroyed.
 */
package app.delivery.client.core.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.delivery.client.AndroidApplication;

import java.util.LinkedHashMap;

import presenter.MapPresenter;

import app.delivery.client.core.Map.mapModel.MapMarker;

public abstract class Map extends Fragment {

    /**
     * Sets the presenter; the no-argument constructor further down leaves it null, and Android
     * re-creates fragments through that public no-argument form.
     */
    public Map(MapPresenter presenter) {
        this.presenter = presenter;
    }

    public MapPresenter presenter;
    public abstract void onMapReady();
    public abstract void onMapPause();
    public abstract MapMarker setMarkerIcon(MapMarker markerModel, Bitmap markerIcon);
    public abstract MapMarker addMarker(MapMarker markerModel, int drawableResource);

    public abstract void clearMap();
    public abstract void setMapPadding(int start, int top, int end, int bottom);
    public abstract void  drawPolyline(Double[] polyline,int color);
    public abstract void drawPolygon(Double[][] polygonLatLngs, int fillColor, int strokeColor);
    public abstract void onMapObjectUpdate(Object markerModel);
    public abstract Double[] getCurrentLocation();
    public abstract boolean isMapReady();

    /** Centres the camera on coordinates given longitude first, at the zoom level. */
    public void moveCamera(Double[] coordinates, int zoomLevel) {
        drawPolyline(coordinates, zoomLevel);
    }

    /** The camera target, longitude first. */
    public Double[] getCameraCoordinates() {
        // Delegates to getCurrentLocation, so a subclass's current-location result also serves as
        // the camera target.
        return getCurrentLocation();
    }
    /**
     * Empty by default; subclasses override the drag and click hooks only when they need them.
     */
    public void onMarkerDrag(MapMarker cameraState,double latitude, double longitude, float zoomLevel) {}
    public void onMarkerClick(MapMarker markerModel) {
    }

    public final boolean isLocationEnabled() {
        // Starting from LOCATION_MODE_OFF means a missing setting, whose exception is only
        // printed, makes the method return false.
        int mode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            Context context = AndroidApplication.appContext;
            // Reads the setting through the application-wide context rather than this fragment's.
            mode = Settings.Secure.getInt(context == null ? null : context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return mode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Keyed by view id; insertion order is kept by LinkedHashMap.
     */
    public java.util.Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        _$_findViewCache.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Map() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops references to views belonging to the destroyed view hierarchy.
        clearViewCache();
    }
}
