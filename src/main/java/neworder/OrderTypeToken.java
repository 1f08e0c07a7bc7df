/*
 * A Gson TypeToken that carries the ServiceModel type for deserialization.
 */
package neworder;

import com.google.gson.reflect.TypeToken;

import app.model.ServiceModel;

public final class OrderTypeToken extends TypeToken<ServiceModel> {
}
