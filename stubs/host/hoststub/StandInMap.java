// Stand-in for the device's Play services map renderer (not rebuilt here): the IGoogleMapDelegate
// behind a com.google.android.gms.maps.GoogleMap. It keeps the camera and the markers the app
// sets and, as the renderer does, tells the camera listeners on the main thread when the camera
// moves.
package hoststub;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.internal.zzr;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class StandInMap extends Kept {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IUiSettingsDelegate uiSettings = Delegates.proxy(IUiSettingsDelegate.class, new Kept());
    private CameraPosition camera;
    /** The markers on the map, in the order they were added. */
    public final List<Marker> markers = new ArrayList<>();
    private int markerCount;

    private StandInMap(CameraPosition camera) {
        this.camera = camera != null ? camera : new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    }

    // Each map's stand-in (the delegate proxy wraps it, so it can't be read back from the proxy).
    private static final java.util.Map<GoogleMap, StandInMap> MADE = new java.util.WeakHashMap<>();

    public static GoogleMap create(CameraPosition camera) {
        StandInMap standIn = new StandInMap(camera);
        GoogleMap map = new GoogleMap(Delegates.proxy(IGoogleMapDelegate.class, standIn));
        MADE.put(map, standIn);
        return map;
    }

    /** The stand-in behind a map the app got from getMapAsync, for a test to look at its markers. */
    public static StandInMap of(GoogleMap map) {
        if (MADE.containsKey(map)) return MADE.get(map);
        try {
            for (Field field : GoogleMap.class.getDeclaredFields()) {
                if (field.getType() == IGoogleMapDelegate.class) {
                    field.setAccessible(true);
                    return (StandInMap) Proxy.getInvocationHandler(field.get(map));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no delegate in " + map);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getCameraPosition":
                return camera;
            case "moveCamera":
                move((IObjectWrapper) args[0], null);
                return null;
            case "animateCamera":
                move((IObjectWrapper) args[0], null);
                return null;
            case "animateCameraWithCallback":
                move((IObjectWrapper) args[0], (zzc) args[1]);
                return null;
            case "animateCameraWithDurationAndCallback":
                move((IObjectWrapper) args[0], (zzc) args[2]);
                return null;
            // Every move finishes at once, so there is never an animation to stop and no cancel
            // callback is made, unlike the renderer, which cancels a running animation.
            case "stopAnimation":
                return null;
            case "addMarker":
                return addMarker((MarkerOptions) args[0]);
            // Only the markers list is emptied here, and markers removed this way stay reachable
            // through the delegates already handed out.
            case "clear":
                markers.clear();
                return null;
            case "getUiSettings":
                return uiSettings;
            case "setOnMapLoadedCallback":
                values.put("OnMapLoadedCallback", args[0]);
                // The renderer reports a loaded map once its first frame is drawn.
                if (args[0] != null) main.post(() -> call(() -> ((zzal) args[0]).onMapLoaded()));
                return null;
            default:
                return super.invoke(proxy, method, args);
        }
    }

    /**
     * Unlike the renderer, which animates over time and reports a stream of moves, the camera
     * jumps straight to its end position. Any duration is ignored. The listeners then get one
     * started, one move and one idle call, in that order, with the developer-animation reason
     * given for every move.
     */
    private void move(IObjectWrapper update, zzc callback) {
        CameraMoves.Move move = ObjectWrapper.unwrap(update);
        camera = move.apply(camera);
        main.post(() -> call(() -> {
            Object started = values.get("OnCameraMoveStartedListener");
            if (started != null) ((com.google.android.gms.maps.internal.zzt) started).onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            Object moving = values.get("OnCameraMoveListener");
            if (moving != null) ((zzr) moving).onCameraMove();
            if (callback != null) callback.onFinish();
            Object idle = values.get("OnCameraIdleListener");
            if (idle != null) ((zzn) idle).onCameraIdle();
        }));
    }

    private zzt addMarker(MarkerOptions options) {
        Kept looks = new Kept();
        looks.values.put("Position", options.getPosition());
        looks.values.put("Title", options.getTitle());
        looks.values.put("Visible", options.isVisible());
        looks.values.put("Icon", options.getIcon() != null ? ObjectWrapper.unwrap(options.getIcon().zzb()) : null);
        String id = "m" + (markerCount++);
        Marker[] marker = new Marker[1];
        zzt delegate = Delegates.proxy(zzt.class, (p, method, args) -> {
            switch (method.getName()) {
                case "remove":
                    markers.remove(marker[0]);
                    return null;
                case "getId":
                    return id;
                case "zzj":
                    // zzj(other) is the marker's equals, zzj() its hashCode.
                    return args == null ? id.hashCode() : (Object) (args[0] == p);
                case "zzg":
                    looks.values.put("Icon", ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    return null;
                case "zze":
                    looks.values.put("Tag", args[0]);
                    return null;
                case "zzk":
                    return looks.values.get("Tag");
                default:
                    return looks.invoke(p, method, args);
            }
        });
        marker[0] = new Marker(delegate);
        markers.add(marker[0]);
        return delegate;
    }

    public CameraPosition camera() {
        return camera;
    }

    private interface RemoteCall {
        void run() throws android.os.RemoteException;
    }

    private static void call(RemoteCall call) {
        try {
            call.run();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
