/*
 * Describes a vehicle by plate, color and model strings taken from the JSON keys of those names.
 * Equality and hashing are by value over all three, and toString gives readable text.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class VehicleModel {

    @SerializedName("plate")
    private final String plate;

    @SerializedName("color")
    private final String color;

    @SerializedName("model")
    private final String model;

    /**
     * Sets all three to empty strings, which hash to 0 and stay in place for any key the JSON
     * omits.
     */
    public VehicleModel() {
        plate = "";
        color = "";
        model = "";
    }

    //region Getters
    public final String getColor() {
        return color;
    }

    public final String getModel() {
        return model;
    }

    public final String getPlate() {
        return plate;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleModel)) {
            return false;
        }

        VehicleModel other = (VehicleModel) o;
        if (!Checks.areEqual(plate, other.plate)) {
            return false;
        }
        if (!Checks.areEqual(color, other.color)) {
            return false;
        }
        if (!Checks.areEqual(model, other.model)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds plate, color and model in that order with 31. Plate "A" with an empty color and
        // model hashes to 65*31*31 = 62465.
        int result = plate.hashCode();
        result = result * 31 + color.hashCode();
        result = result * 31 + model.hashCode();

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // The output starts with Vehicle( rather than the class name, and this text appears nested
        // inside DriverModel.toString.
        sb.append("Vehicle(plate=");
        sb.append(plate);
        sb.append(", color=");
        sb.append(color);
        sb.append(", model=");
        sb.append(model);
        sb.append(')');

        return sb.toString();
    }
}
