// Stand-in for Mapbox GL's native renderer (libmapbox-gl, not rebuilt here): the NativeMap behind a
// MapboxMap. It keeps the camera, the style with its sources, layers and images, and, as the
// renderer does, tells the map view on the main thread when a style has loaded and when an
// animated camera move has ended; the SDK's own Transform then fires the app's camera listeners.
package hoststub;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Image;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInMapbox extends Kept {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The map view's MapChangeReceiver, which the native map tells of its changes. */
    private final Object receiver;
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(0).build();
    private final List<Object> sources = new ArrayList<>();
    private final List<Object> layers = new ArrayList<>();
    private final Map<String, Image> images = new HashMap<>();
    private boolean destroyed;

    private StandInMapbox(Object receiver) {
        this.receiver = receiver;
    }

    /** A NativeMap (package-private in the SDK) over a new stand-in. */
    static Object create(Object receiver) {
        return Delegates.proxy(ReflectionHelpers.loadClass(StandInMapbox.class.getClassLoader(), "com.mapbox.mapboxsdk.maps.NativeMap"), new StandInMapbox(receiver));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getCameraPosition":
                return camera;
            case "getBearing":
                return camera.bearing;
            case "getPitch":
                return camera.tilt;
            case "jumpTo":
                // (target, zoom, pitch, bearing, padding); a negative value or null keeps the current one.
                move((LatLng) args[0], (Double) args[1], (Double) args[2], (Double) args[3], (double[]) args[4]);
                return null;
            case "flyTo":
                // (target, zoom, bearing, pitch, padding, duration): the move ends at once.
                move((LatLng) args[0], (Double) args[1], (Double) args[3], (Double) args[2], (double[]) args[4]);
                main.post(() -> tell("onCameraDidChange", ClassParameter.from(boolean.class, true)));
                return null;
            case "getCameraForLatLngBounds": {
                // Without a renderer there is no projection: the camera centres on the bounds and
                // keeps its zoom.
                LatLngBounds bounds = (LatLngBounds) args[0];
                return new CameraPosition.Builder(camera).target(bounds.getCenter()).build();
            }
            // These calls do nothing here, while the native map stops running camera animations,
            // resizes its render surface and frees caches.
            case "cancelTransitions":
            case "resizeView":
            case "onLowMemory":
                return null;
            case "destroy":
                destroyed = true;
                return null;
            case "isDestroyed":
                return destroyed;
            case "setStyleUri":
            case "setStyleJson":
                super.invoke(proxy, method, args);
                sources.clear();
                layers.clear();
                images.clear();
                // Reports the style as loaded on the next main-thread turn without fetching or
                // parsing it, where the native map first loads the style.
                main.post(() -> tell("onDidFinishLoadingStyle"));
                return null;
            case "addSource":
                sources.add(args[0]);
                return null;
            case "getSources":
                return new ArrayList<>(sources);
            case "addLayer":
                layers.add(args[0]);
                return null;
            case "addImages":
                for (Image image : (Image[]) args[0]) images.put(ReflectionHelpers.getField(image, "name"), image);
                return null;
            case "getImage":
                return bitmap(images.get((String) args[0]));
            default:
                return super.invoke(proxy, method, args);
        }
    }

    private void move(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        CameraPosition.Builder next = new CameraPosition.Builder(camera);
        if (target != null) next.target(target);
        if (zoom >= 0) next.zoom(zoom);
        if (tilt >= 0) next.tilt(tilt);
        if (bearing >= 0) next.bearing(bearing);
        if (padding != null) next.padding(padding);
        camera = next.build();
    }

    private static Bitmap bitmap(Image image) {
        if (image == null) return null;
        int width = ReflectionHelpers.getField(image, "width");
        int height = ReflectionHelpers.getField(image, "height");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(ReflectionHelpers.getField(image, "buffer")));
        return bitmap;
    }

    /** Calls the map view's receiver as the native map does (its class is package-private). */
    private void tell(String event, ClassParameter<?>... args) {
        if (!destroyed) ReflectionHelpers.callInstanceMethod(receiver, event, args);
    }
}
