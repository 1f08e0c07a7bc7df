package gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may read the device location: fine or coarse location access is granted.
 */
public final class GpsUtils {
    private GpsUtils() {
    }

    /**
     * Checks permissions only: location switched off in settings does not make this false.
     */
    public static boolean isGpsEnabled(Context context) {
        // Coarse access alone is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
