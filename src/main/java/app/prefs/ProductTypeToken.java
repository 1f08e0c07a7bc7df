/*
 * Gson type token capturing PickupDeliveryOrderModel, so JSON parses into that model.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import app.model.PickupDeliveryOrderModel;

public final class ProductTypeToken extends TypeToken<PickupDeliveryOrderModel> {
}
