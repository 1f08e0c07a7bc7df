/*
 * Holds tracking data read from JSON: a name, an avatar photo string and a location array of
 * Double. hashCode and toString use the java.util.Arrays helpers, so the array is hashed and
 * printed by its elements rather than by its identity.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class TrackingModel {
    @SerializedName("name")
    private String name;
    @SerializedName("avatarPhoto")
    private String avatarPhoto;
    @SerializedName("location")
    private Double[] location;

    public final String getAvatarPhoto() {
        return avatarPhoto;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this model's state,
     * including its hash.
     */
    public final Double[] getLocation() {
        return location;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingModel)) {
            return false;
        }
        TrackingModel trackingModel = (TrackingModel) obj;
        if (!Checks.areEqual(name, trackingModel.name)) {
            return false;
        }
        if (!Checks.areEqual(avatarPhoto, trackingModel.avatarPhoto)) {
            return false;
        }
        return Checks.areEqual(location, trackingModel.location);
    }

    @Override
    public int hashCode() {
        // A name or avatarPhoto missing from the JSON hashes as 0.
        int hash = java.util.Objects.hashCode(this.name);
        int avatarHash = java.util.Objects.hashCode(this.avatarPhoto);
        // Arrays.hashCode hashes the elements in order and gives 0 for a null array, so a location
        // missing from the JSON also adds 0.
        return (((hash * 31) + avatarHash) * 31) + java.util.Arrays.hashCode(this.location);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrackingModel(name=");
        sb.append(name);
        sb.append(", avatarPhoto=");
        sb.append(avatarPhoto);
        sb.append(", location=");
        // Arrays.toString prints the elements, as in [1.0, 2.0]. Appending the array directly
        // would print only its type and identity hash.
        sb.append(java.util.Arrays.toString(location));
        sb.append(')');
        return sb.toString();
    }
}
