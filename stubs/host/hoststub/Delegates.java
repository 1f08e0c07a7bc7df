// Stand-in for the device's Play services map renderer and Mapbox GL's native renderer (not rebuilt
// here): builds the SDKs' delegate interfaces as java.lang.reflect.Proxy objects over plain handlers.
package hoststub;

import android.os.IBinder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class Delegates {
    private Delegates() {
    }

    /** A handler answers the delegate methods it knows; asBinder/equals/hashCode are answered here. */
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        Object instance = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "asBinder":
                    // These delegates have no binder behind them; the renderer's remote ones
                    // return one.
                    return (IBinder) null;
                case "equals":
                    if (method.getParameterCount() == 1 && method.getDeclaringClass() == Object.class) return proxy == args[0];
                    break;
                case "hashCode":
                    if (method.getParameterCount() == 0) return System.identityHashCode(proxy);
                    break;
                case "toString":
                    if (method.getParameterCount() == 0) return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    break;
                default:
            }
            return handler.invoke(proxy, method, args);
        });
        return type.cast(instance);
    }

    static UnsupportedOperationException notInStandIn(Method method) {
        return new UnsupportedOperationException("stand-in has no " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }

    /** The default of a primitive return type, for setters whose value is only kept. */
    static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }
}
