package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Vehicle type with a list of options. selected is a public mutable flag and is left out of equals
 * and hashCode.
 */
public final class VehicleTypeModel {

    @SerializedName("id")
    private final String id;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("title")
    private final String title;

    @SerializedName("options")
    private final ArrayList<ServiceOptionModel> options;

    public boolean selected;

    public VehicleTypeModel(String id, String icon, String title, ArrayList<ServiceOptionModel> options) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.options = options;
    }

    /**
     * Creates a new model from the given one. Each set bit of mask copies the matching
     * property (1 id, 2 icon, 4 title, 8 options); a cleared bit uses the passed value instead.
     * The passed id, icon, title and options values are used only for cleared bits.
     */
    public static VehicleTypeModel copy$default(VehicleTypeModel vehicleTypeModel, String id, String icon, String title, ArrayList options, int mask) {
        String id2;
        String icon2;
        String title2;
        // Only options2 starts out as the passed value; the other three locals are assigned in every branch.
        ArrayList<ServiceOptionModel> options2 = options;
        if ((mask & 1) != 0) {
            id2 = vehicleTypeModel.id;
        } else {
            id2 = id;
        }
        if ((mask & 2) != 0) {
            icon2 = vehicleTypeModel.icon;
        } else {
            icon2 = icon;
        }
        if ((mask & 4) != 0) {
            title2 = vehicleTypeModel.title;
        } else {
            title2 = title;
        }
        if ((mask & 8) != 0) {
            options2 = vehicleTypeModel.options;
        }
        // This null check comes after the source's fields have already been read whenever any mask
        // bit is set, so a null source fails on the field read first.
        Objects.requireNonNull(vehicleTypeModel);
        // Each cleared mask bit takes the passed value, so a null passed value fails one of
        // these checks.
        Checks.checkNotNull(id2, "id");
        Checks.checkNotNull(icon2, "icon");
        Checks.checkNotNull(title2, "title");
        Checks.checkNotNull(options2, "options");
        // The new object shares the same options list as the source; the list is not copied.
        return new VehicleTypeModel(id2, icon2, title2, options2);
    }

    /**
     * ID of vehicle type.
     */
    public final String getId() {
        return this.id;
    }

    /**
     * Icon of vehicle type.
     */
    public final String getIcon() {
        return this.icon;
    }

    /**
     * Title of vehicle type.
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * Options list.
     */
    public final ArrayList<ServiceOptionModel> getOptions() {
        return this.options;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleTypeModel)) {
            return false;
        }
        VehicleTypeModel vehicleTypeModel = (VehicleTypeModel) other;
        if (!Checks.areEqual(this.id, vehicleTypeModel.id)) {
            return false;
        }
        if (!Checks.areEqual(this.icon, vehicleTypeModel.icon)) {
            return false;
        }
        if (!Checks.areEqual(this.title, vehicleTypeModel.title)) {
            return false;
        }
        // The lists are compared with ArrayList equality, element by element in order.
        if (!Checks.areEqual(this.options, vehicleTypeModel.options)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if the public constructor was given a null value, because it
        // does not check its arguments.
        int result = this.id.hashCode();
        return (((((result * 31) + this.icon.hashCode()) * 31) + this.title.hashCode()) * 31) + this.options.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VehicleTypeModel(id=");
        sb.append(this.id);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(')');
        return sb.toString();
    }
}
