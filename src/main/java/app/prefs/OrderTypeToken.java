/*
 * Gson type token capturing OndemandOrderListModel, so JSON parses into that model.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import app.model.OndemandOrderListModel;

public final class OrderTypeToken extends TypeToken<OndemandOrderListModel> {
}
