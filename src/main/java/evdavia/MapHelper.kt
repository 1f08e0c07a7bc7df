package evdavia

import android.content.res.Resources
import android.util.TypedValue
import app.delivery.client.core.Map.OSM.OsmFragment
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager

/**
 * What the Mapbox map fragment works with once the style has loaded: the map, the symbol manager
 * that draws the markers, and whether the fragment is registered as the map's camera listener.
 */
class MapHelper(
    val fragment: OsmFragment,
    val mapboxMap: MapboxMap,
    val symbolManager: SymbolManager,
    val resources: Resources
) {
    /**
     * Only the fragment sets this; nothing in this class reads or changes it.
     */
    var listenersAdded = false

    /** Converts dp to pixels at the screen's density. */
    fun dpToPx(dp: Int): Double {
        // Example: at density 2.0, 16 dp gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toDouble()
    }
}
