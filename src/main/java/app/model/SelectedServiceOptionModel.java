/*
 * Immutable pair naming a chosen option by its id, serialized as "id", and a dataId; both are
 * required at construction and together define equality and hashing.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

final public class SelectedServiceOptionModel {
    @SerializedName("id")
    private final String serviceOptionId;
    @SerializedName("dataId")
    private final String dataId;

    public SelectedServiceOptionModel(String id, String dataId) {
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(dataId, "dataId");
        this.serviceOptionId = id;
        this.dataId = dataId;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof SelectedServiceOptionModel))
            return false;
        SelectedServiceOptionModel other = (SelectedServiceOptionModel) object;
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
        return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("SelectedServiceOptionModel(id=").append(this.serviceOptionId).append(", dataId="), this.dataId, ')');
    }
}
