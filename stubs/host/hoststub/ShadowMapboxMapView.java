// Stand-in for Mapbox GL's native renderer (libmapbox-gl, not rebuilt here): a Mapbox MapView that
// makes no GL surface and no native map; its map is StandInMapbox, and the surface counts as created
// at once, so the SDK's own code builds the MapboxMap and hands it to getMapAsync callers.
package hoststub;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapboxMapView extends ShadowViewGroup {
    @RealObject
    private MapView realView;

    @Implementation
    protected void initialiseDrawingSurface(MapboxMapOptions options) {
        ReflectionHelpers.setField(realView, "nativeMapView", StandInMapbox.create(ReflectionHelpers.getField(realView, "mapChangeReceiver")));
        ReflectionHelpers.callInstanceMethod(realView, "onSurfaceCreated");
    }
}
