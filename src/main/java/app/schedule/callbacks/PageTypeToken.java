/*
 * Gson TypeToken supplying the VehicleTypeModel type where Gson needs a Type.
 */
package app.schedule.callbacks;

import com.google.gson.reflect.TypeToken;

import app.model.VehicleTypeModel;

public final class PageTypeToken extends TypeToken<VehicleTypeModel> {
}
