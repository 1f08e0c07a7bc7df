// Stand-in for the device's Play services fused location provider (not rebuilt here): the JVM host
// has no Play services app to bind to, so FusedLocationProviderClient answers from the device's
// LocationManager GPS provider, whose fixes a test sets through Robolectric's ShadowLocationManager
// (simulateLocation). The last location is the provider's last known fix (none while location is
// off); location updates are the fixes it reports, delivered as LocationResults on the caller's looper.
package hoststub;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
public class ShadowFusedLocationProviderClient {
    private final Map<LocationCallback, LocationListener> updates = new HashMap<>();

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        LocationManager manager = locationManager();
        // Only GPS fixes count; the fused provider also uses network ones.
        return Tasks.forResult(manager.isLocationEnabled() ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        removeLocationUpdates(callback);
        updates.put(callback, listener);
        // The request's priority and fastest interval are ignored.
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = updates.remove(callback);
        if (listener != null) locationManager().removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
