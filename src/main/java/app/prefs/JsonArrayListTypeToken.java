/*
 * Gson type token for JsonArray, letting JSON text parse into a JsonArray tree.
 */
package app.prefs;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

public final class JsonArrayListTypeToken extends TypeToken<JsonArray> {
}
