/*
 * Describes a driver and their vehicle as read from JSON under the keys name, phone, rate,
 * avatarPhoto and vehicle. Equality and hashing are by value over all five fields. The no-arg
 * constructor supplies empty or zero defaults, and these stay in place for any key the JSON leaves
 * out.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class DriverModel {

    @SerializedName("name")
    private final String driverName;

    @SerializedName("phone")
    private final String phone;

    /**
     * Hashed through Float.floatToIntBits, so a rate of 4.5f adds the bit pattern 1083179008 at
     * that step.
     */
    @SerializedName("rate")
    private final float rate;

    @SerializedName("avatarPhoto")
    private final String avatarPhoto;

    @SerializedName("vehicle")
    private final VehicleModel vehicle;

    /**
     * With every default in place, hashCode comes to 0: each empty string, the zero rate's bits
     * and the default VehicleModel's hash all contribute 0.
     */
    public DriverModel() {
        driverName = "";
        phone = "";
        rate = 0.0f;
        avatarPhoto = "";
        vehicle = new VehicleModel();
    }

    //region Getters
    public final String getAvatarPhoto() {
        return avatarPhoto;
    }

    public final String getName() {
        return driverName;
    }

    public final String getPhone() {
        return phone;
    }

    public final float getRate() {
        return rate;
    }

    public final VehicleModel getVehicle() {
        return vehicle;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DriverModel)) {
            return false;
        }

        DriverModel other = (DriverModel) o;
        if (!Checks.areEqual(driverName, other.driverName)) {
            return false;
        }
        if (!Checks.areEqual(phone, other.phone)) {
            return false;
        }
        if (!Checks.areEqual(rate, other.rate)) {
            return false;
        }
        if (!Checks.areEqual(avatarPhoto, other.avatarPhoto)) {
            return false;
        }
        if (!Checks.areEqual(vehicle, other.vehicle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = driverName.hashCode();
        result = result * 31 + phone.hashCode();
        result = result * 31 + Float.floatToIntBits(rate);
        result = result * 31 + avatarPhoto.hashCode();
        // Delegates to VehicleModel.hashCode, so a driver's hash changes whenever the vehicle's
        // plate, color or model does.
        result = result * 31 + vehicle.hashCode();

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("DriverModel(name=");
        sb.append(driverName);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", rate=");
        sb.append(rate);
        sb.append(", avatar=");
        sb.append(avatarPhoto);
        sb.append(", vehicle=");
        // Appends the vehicle through its own toString, so the text "Vehicle(plate=..., color=...,
        // model=...)" appears nested inside this output.
        sb.append(vehicle);
        sb.append(')');

        return sb.toString();
    }
}
