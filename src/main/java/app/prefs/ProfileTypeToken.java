/*
 * Gson type token capturing OndemandOrderHistoryModel, so JSON parses into that model.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import app.model.OndemandOrderHistoryModel;

public final class ProfileTypeToken extends TypeToken<OndemandOrderHistoryModel> {
}
