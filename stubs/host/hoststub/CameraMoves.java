// Stand-in for the device's Play services map renderer (not rebuilt here): the camera updates the
// app asks CameraUpdateFactory for, each a function from the current camera to the next one.
package hoststub;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class CameraMoves implements InvocationHandler {
    /** One camera update: the next camera from the current one. */
    interface Move {
        CameraPosition apply(CameraPosition current);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Move move;
        switch (method.getName()) {
            case "newLatLng": {
                LatLng target = (LatLng) args[0];
                move = c -> new CameraPosition(target, c.zoom, c.tilt, c.bearing);
                break;
            }
            case "zoomTo": {
                float zoom = (Float) args[0];
                move = c -> new CameraPosition(c.target, zoom, c.tilt, c.bearing);
                break;
            }
            case "newLatLngZoom": {
                LatLng target = (LatLng) args[0];
                float zoom = (Float) args[1];
                move = c -> new CameraPosition(target, zoom, c.tilt, c.bearing);
                break;
            }
            case "newCameraPosition": {
                CameraPosition position = (CameraPosition) args[0];
                move = c -> position;
                break;
            }
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize": {
                // Without a renderer there is no projection: the camera centres on the bounds
                // and keeps its zoom.
                LatLngBounds bounds = (LatLngBounds) args[0];
                move = c -> new CameraPosition(bounds.getCenter(), c.zoom, c.tilt, c.bearing);
                break;
            }
            default:
                // Other updates, such as zoomIn or scrollBy, throw here, where Play services
                // builds them.
                throw Delegates.notInStandIn(method);
        }
        return ObjectWrapper.wrap(move);
    }
}
