/*
 * Gson type token capturing OndemandOrderModel, so JSON parses into that model.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import app.model.OndemandOrderModel;

public final class DeliveryTypeToken extends TypeToken<OndemandOrderModel> {
}
