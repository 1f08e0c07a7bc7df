/*
 * Gson TypeToken capturing ArrayList<NewOrderAddressModel>, whose element type erasure would
 * otherwise lose.
 */
package app.schedule.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.NewOrderAddressModel;

public final class ItemListTypeToken extends TypeToken<ArrayList<NewOrderAddressModel>> {
}
