// Stand-in for Mapbox GL's native renderer (libmapbox-gl, not rebuilt here): a GeoJSON source keeps
// the features it was last given (the annotation plugin's symbols, as the map draws them) instead of
// handing them to the native map.
package hoststub;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GeoJsonSource.class, isInAndroidSdk = false)
public class ShadowGeoJsonSource {
    private FeatureCollection features = FeatureCollection.fromFeatures(new com.mapbox.geojson.Feature[0]);

    @Implementation
    protected void nativeSetFeatureCollection(FeatureCollection features) {
        this.features = features;
    }

    /** The features the source shows. */
    public FeatureCollection features() {
        return features;
    }
}
