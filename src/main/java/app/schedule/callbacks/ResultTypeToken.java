/*
 * Gson TypeToken supplying the ServiceModel type where Gson needs a Type.
 */
package app.schedule.callbacks;

import com.google.gson.reflect.TypeToken;

import app.model.ServiceModel;

public final class ResultTypeToken extends TypeToken<ServiceModel> {
}
