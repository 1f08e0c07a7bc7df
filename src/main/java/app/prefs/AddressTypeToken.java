/*
 * Gson type token capturing PickupDeliveryOrderListModel, so JSON parses into that model.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import app.model.PickupDeliveryOrderListModel;

public final class AddressTypeToken extends TypeToken<PickupDeliveryOrderListModel> {
}
