/*
 * Immutable selection of a vehicle type option: an id serialized as "id" and a dataId, both
 * required by the constructor and both used for equality and hashing. Its layout matches
 * SelectedServiceOptionModel, yet the two types never compare equal, because each equals requires
 * its own class.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

final public class SelectedVehicleTypeOptionModel {
    /**
     * The Java field is serviceOptionId, while the JSON key and the toString label are "id".
     */
    @SerializedName("id")
    private final String serviceOptionId;
    @SerializedName("dataId")
    private final String dataId;

    public SelectedVehicleTypeOptionModel(String id, String dataId) {
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(dataId, "dataId");
        this.serviceOptionId = id;
        this.dataId = dataId;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof SelectedVehicleTypeOptionModel))
            return false;
        SelectedVehicleTypeOptionModel other = (SelectedVehicleTypeOptionModel) object;
        if (!Checks.areEqual(this.serviceOptionId, other.serviceOptionId))
            return false;
        if (!Checks.areEqual(this.dataId, other.dataId))
            return false;
        return true;
    }

    public int hashCode() {
        return this.dataId.hashCode() + this.serviceOptionId.hashCode() * 31;
    }

    public String toString() {
        return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("SelectedVehicleTypeOptionModel(id=").append(this.serviceOptionId).append(", dataId="), this.dataId, ')');
    }
}
