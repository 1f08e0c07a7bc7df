// Stand-in for the device's Play services map renderer (not rebuilt here): a MapView that draws
// nothing and hands getMapAsync callers a GoogleMap over StandInMap, starting at the camera of
// the options it was made with.
package hoststub;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {
    /** Test control: a device whose map renderer never comes up (getMapAsync never answers). */
    public static boolean rendererDown;
    private GoogleMapOptions options;
    private GoogleMap map;

    @Implementation
    protected void __constructor__(Context context, GoogleMapOptions options) {
        this.options = options;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (rendererDown) return;
        if (map == null) map = StandInMap.create(options != null ? options.getCamera() : null);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    /**
     * Saves nothing, so the camera is not restored after recreation, unlike MapView.
     */
    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }
}
