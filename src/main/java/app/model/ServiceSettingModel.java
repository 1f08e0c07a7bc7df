package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Service settings of the application, read from JSON.
 *
 * @property enableCustomerPhoto flag identifies whether the customer photo is enabled
 * @property enableReceiverCash flag identifies whether paying in cash by the receiver is enabled
 * @property addressDetailsActive flag identifies whether address details are active
 * @property cashBySenderActive flag identifies whether paying in cash by the sender is active
 * @property vehicleTypeSelectionActive flag identifies whether vehicle type selection is active
 * @property codActive flag identifies whether cash on delivery is active
 */
public final class ServiceSettingModel {

    @SerializedName("enableCustomerPhoto")
    private final boolean enableCustomerPhoto;

    @SerializedName("enableReceiverCash")
    private final boolean enableReceiverCash;

    @SerializedName("isAddressDetailsActive")
    private final boolean addressDetailsActive;

    /**
     * These three flags are not final, unlike the first three, yet no setter for them is shown
     * here.
     */
    @SerializedName("isCashBySenderActive")
    private boolean cashBySenderActive;

    @SerializedName("isVehicleTypeSelectionActive")
    private boolean vehicleTypeSelectionActive;

    @SerializedName("isCODActive")
    private boolean codActive;

    /**
     * All flags start false; Gson overwrites the ones present in the JSON, so a missing key means
     * the feature is off.
     */
    public ServiceSettingModel() {
        this.enableCustomerPhoto = false;
        this.enableReceiverCash = false;
        this.addressDetailsActive = false;
        this.cashBySenderActive = false;
        this.vehicleTypeSelectionActive = false;
        this.codActive = false;
    }

    public final boolean getEnableCustomerPhoto() {
        return enableCustomerPhoto;
    }

    public final boolean getEnableReceiverCash() {
        return enableReceiverCash;
    }

    public final boolean getAddressDetailsActive() {
        return addressDetailsActive;
    }

    public final boolean getCodActive() {
        return codActive;
    }

    public final boolean getCashBySenderActive() {
        return cashBySenderActive;
    }

    public final boolean getVehicleTypeSelectionActive() {
        return vehicleTypeSelectionActive;
    }

    /**
     * Model content comparison.
     *
     * @param other comparable object
     * @return flag determines whether both values are equal
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceSettingModel)) return false;

        ServiceSettingModel _other = (ServiceSettingModel) other;
        if (this.enableCustomerPhoto != _other.enableCustomerPhoto) return false;
        if (this.enableReceiverCash != _other.enableReceiverCash) return false;
        if (this.addressDetailsActive != _other.addressDetailsActive) return false;
        if (this.cashBySenderActive != _other.cashBySenderActive) return false;
        if (this.vehicleTypeSelectionActive != _other.vehicleTypeSelectionActive) return false;
        if (this.codActive != _other.codActive) return false;
        // All six flags take part, so any single differing flag makes the models unequal.
        return true;
    }

    /**
     * Model's hash code creator.
     *
     * @return hash code integer value
     */
    @Override
    public int hashCode() {
        int result = this.enableCustomerPhoto ? 1 : 0;
        result = result * 31 + (this.enableReceiverCash ? 1 : 0);
        result = result * 31 + (this.addressDetailsActive ? 1 : 0);
        result = result * 31 + (this.cashBySenderActive ? 1 : 0);
        result = result * 31 + (this.vehicleTypeSelectionActive ? 1 : 0);
        // With six boolean terms the result is a base-31 number whose digits are each 0 or 1; for
        // example only codActive true gives 1, only the first flag true gives 31^5 = 28629151.
        result = result * 31 + (this.codActive ? 1 : 0);
        return result;
    }

    /**
     * Model's data convert to string.
     *
     * @return descriptive string value
     */
    @Override
    public String toString() {
        return androidx.core.view.accessibility.a_2.a(android.support.v4.media.c_2.a("ServiceSettingModel(enableCustomerPhoto=")
                .append(this.enableCustomerPhoto).append(", enableReceiverCash=").append(this.enableReceiverCash).append(", isAddressDetailsActive=").append(this.addressDetailsActive)
                .append(", isCashBySenderActive=").append(this.cashBySenderActive).append(", isVehicleTypeSelectionActive=").append(this.vehicleTypeSelectionActive)
                .append(", isCODActive="), this.codActive, ')');
    }

}
