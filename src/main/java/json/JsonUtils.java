package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Reads single values out of JSON text.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The value under key as a string (a nested object or array as its JSON text); an empty
     * string when json is null, not a JSON object, or has no such key.
     */
    public static String getString(String json, String key) {
        if (json == null) {
            return "";
        }
        try {
            // Text that parses but is not an object, such as a top-level array, ends in the catch.
            return new JSONObject(json).optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** A list holding just element. */
    public static <T> List<T> toList(T element) {
        // The list is immutable; add or set throws UnsupportedOperationException. A null element
        // is allowed.
        return Collections.singletonList(element);
    }
}
