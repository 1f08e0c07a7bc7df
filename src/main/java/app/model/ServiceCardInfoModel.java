package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A service's card payment, read from JSON.
 *
 * @property allowed flag identifies whether the service's orders may be paid by card
 */
public final class ServiceCardInfoModel {

    /**
     * The field is final, yet Gson still sets it by reflection when the key is present.
     */
    @SerializedName("allowed")
    private final boolean allowed;

    /**
     * Starts false; Gson overwrites it when the JSON has the key.
     */
    public ServiceCardInfoModel() {
        this.allowed = false;
    }

    /**
     * A missing key reads as false.
     */
    public final boolean getAllowed() {
        return allowed;
    }
}
