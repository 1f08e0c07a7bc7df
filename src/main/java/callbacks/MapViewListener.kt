package callbacks

import app.delivery.client.core.Map.OSM.OsmFragment
import com.mapbox.mapboxsdk.maps.MapView

/**
 * Tells the map's presenter when the Mapbox map view fails to load the map.
 */
class MapViewListener(private val fragment: OsmFragment) : MapView.OnDidFailLoadingMapListener {
    override fun onDidFailLoadingMap(errorMessage: String) {
        // With no presenter attached, the failure is dropped.
        fragment.presenter?.showMapLoadError(errorMessage)
    }
}
