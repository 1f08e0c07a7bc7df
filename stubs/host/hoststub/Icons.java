// Stand-in for the device's Play services map renderer (not rebuilt here): marker icons are kept
// as what they were made from (a resource id or a bitmap).
package hoststub;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class Icons implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("zza") && args != null && args.length == 1
                && (args[0] instanceof Integer || args[0] instanceof android.graphics.Bitmap)) {
            return ObjectWrapper.wrap(args[0]);
        }
        // Other icon kinds throw here, unlike Play services.
        throw Delegates.notInStandIn(method);
    }
}
