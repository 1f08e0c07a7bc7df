// Stand-in for the app's REST server (the real one can't be had here).
// Route table: "METHOD /path/{param}" -> handler. Paths are matched exactly as the app writes
// them, trailing slashes included ("/order/" and "/order" are different routes).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Router {

    public interface Handler {
        Reply handle(Request req);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** A matched route: the handler and the values of its {params}. */
    public static final class Match {
        public final Handler handler;
        public final Map<String, String> params;

        Match(Handler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String path, Handler h) {
        return add("GET", path, h);
    }

    public Router post(String path, Handler h) {
        return add("POST", path, h);
    }

    public Router patch(String path, Handler h) {
        return add("PATCH", path, h);
    }

    public Router add(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{([^/{}]+)}").matcher(path);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method.toUpperCase(), Pattern.compile(re.toString()), names, h));
        return this;
    }

    /** The route for this method and path, or null. */
    public Match match(String method, String path) {
        for (Route r : routes) {
            if (!r.method.equals(method)) continue;
            Matcher m = r.pattern.matcher(path);
            if (m.matches()) {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < r.names.size(); i++) params.put(r.names.get(i), m.group(i + 1));
                return new Match(r.handler, params);
            }
        }
        return null;
    }

    /** Whether some route has this path under another method (for a 405 instead of a 404). */
    public boolean hasPath(String path) {
        for (Route r : routes) {
            if (r.pattern.matcher(path).matches()) return true;
        }
        return false;
    }
}
