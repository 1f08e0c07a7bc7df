package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether the app may read the device location, which the map screens need before they move to it.
 */
object PermissionUtils {
    /**
     * Either permission is enough. Coarse alone gives only approximate location, so true does not
     * promise precise fixes.
     */
    @JvmStatic
    fun isGranted(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
