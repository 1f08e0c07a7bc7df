// Stand-in for the device's Play services map renderer (not rebuilt here): initializing the maps
// SDK hands the camera-update and marker-icon factories plain JVM delegates (CameraMoves, Icons)
// instead of the renderer's remote ones.
package hoststub;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MapsInitializer.class, isInAndroidSdk = false)
public class ShadowMapsInitializer {
    @Implementation
    protected static synchronized int initialize(Context context) {
        CameraUpdateFactory.zza(Delegates.proxy(ICameraUpdateFactoryDelegate.class, new CameraMoves()));
        BitmapDescriptorFactory.zza(Delegates.proxy(zze.class, new Icons()));
        return ConnectionResult.SUCCESS;
    }
}
