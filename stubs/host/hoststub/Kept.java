// Stand-in for the device's Play services map renderer and Mapbox GL's native renderer (not rebuilt
// here): a delegate whose setters keep their value and whose getters give it back (map options, UI
// settings, marker looks, the Mapbox map's zoom limits and style).
package hoststub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class Kept implements InvocationHandler {
    final Map<String, Object> values = new HashMap<>();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("set") && args != null) {
            values.put(name.substring(3), args.length == 1 ? args[0] : args);
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }
        String key = name.startsWith("is") ? name.substring(2) : name.startsWith("get") ? name.substring(3) : null;
        if (key != null && (args == null || args.length == 0)) {
            Object value = values.get(key);
            // Unset values read false or zero; on a device, map gestures start enabled.
            return value != null ? value : Delegates.zero(method.getReturnType());
        }
        throw Delegates.notInStandIn(method);
    }
}
