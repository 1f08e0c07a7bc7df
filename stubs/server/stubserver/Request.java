// Stand-in for the app's REST server (the real one can't be had here).
// One parsed request as handlers see it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String method;
    /** Raw path without the query, e.g. /api/v1/customer/individual/account/abc */
    public final String path;
    public final Map<String, String> pathParams;
    public final Map<String, String> query;
    public final Headers headers;
    public final String rawBody;
    private JsonObject json;

    Request(String method, String path, String rawQuery, Map<String, String> pathParams, Headers headers, String rawBody) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = parseQuery(rawQuery);
        this.headers = headers;
        this.rawBody = rawBody == null ? "" : rawBody;
    }

    /** The JSON body as an object; an empty body is an empty object, anything else not an object is a 400. */
    public JsonObject body() {
        if (json == null) {
            if (rawBody.isBlank()) {
                json = new JsonObject();
            } else {
                try {
                    JsonElement e = JsonParser.parseString(rawBody);
                    if (!e.isJsonObject()) throw ApiError.badRequest("Body must be a JSON object");
                    json = e.getAsJsonObject();
                } catch (JsonParseException | IllegalStateException ex) {
                    throw ApiError.badRequest("Body is not valid JSON");
                }
            }
        }
        return json;
    }

    /** A body field as text (numbers and booleans as written), or null when absent or null. */
    public String str(String key) {
        JsonElement e = body().get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A body field that must be present and not blank, else a 400. */
    public String required(String key) {
        String v = str(key);
        if (v == null || v.isBlank()) throw ApiError.badRequest(key + " is required");
        return v.trim();
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String queryParam(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The token of "Authorization: Bearer TOKEN", or null. */
    public String bearerToken() {
        String h = header("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = h.substring(7).trim();
            return t.isEmpty() ? null : t;
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
