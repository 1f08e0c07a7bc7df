/*
 * Gson type token for JsonArray, used to parse JSON text into a JsonArray.
 */
package app.prefs;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

public final class JsonArrayTypeToken extends TypeToken<JsonArray> {
}
