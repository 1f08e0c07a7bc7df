package callbacks

import app.delivery.client.core.Map.OSM.OsmFragment
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import evdavia.MapHelper

/**
 * Sets up the Mapbox map once its style has loaded, as the Google map is set up when it is
 * obtained: the symbol manager for the markers, the UI controls and zoom limit, the camera on the
 * starting point, then the presenter is told the map is attached and ready.
 */
class StyleLoadedCallback(private val fragment: OsmFragment, private val mapboxMap: MapboxMap) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // The style can arrive after the map view is gone; nothing is set up then, and the
        // presenter is not told.
        val view = fragment.mapView ?: return
        val symbolManager = SymbolManager(view, mapboxMap, style)
        fragment.symbolManager = symbolManager
        // MapHelper takes the symbol manager, so it must be built after it.
        fragment.mapHelper = MapHelper(fragment, mapboxMap, symbolManager, fragment.resources)
        mapboxMap.uiSettings.isCompassEnabled = false
        mapboxMap.uiSettings.isRotateGesturesEnabled = false
        mapboxMap.setMaxZoomPreference(18.0)
        // The starting point is index 1 as latitude and index 0 as longitude, 0,0 without one.
        val amounts = fragment.mapStyle?.getAmounts()
        val start = LatLng(amounts?.get(1) ?: 0.0, amounts?.get(0) ?: 0.0)
        // Jump to the starting point first, then zoom in over 300 ms; the maximum of 18 leaves
        // room above 17.
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(start))
        mapboxMap.animateCamera(CameraUpdateFactory.zoomTo(17.0), 300)
        // Attached before ready: the map refreshes before the app leaves the splash screen.
        fragment.presenter?.onMapAttached()
        fragment.presenter?.onMapReady()
    }
}
