/*
 * Gson type token capturing PickupDeliveryOrderHistoryModel, so JSON parses into that model.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import app.model.PickupDeliveryOrderHistoryModel;

public final class CartTypeToken extends TypeToken<PickupDeliveryOrderHistoryModel> {
}
