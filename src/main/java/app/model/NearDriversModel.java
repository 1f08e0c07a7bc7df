/*
 * Describes a nearby driver as Gson reads it: the "uid" key fills driverId and the "location" key
 * fills a Double array, both exposed read-only through getters.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

final public class NearDriversModel {
    @SerializedName("uid")
    private String driverId;
    @SerializedName("location")
    private Double[] location;

    public final String getDriverId() {
        return this.driverId;
    }

    public final Double[] getLocation() {
        return this.location;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof NearDriversModel))
            return false;
        NearDriversModel other = (NearDriversModel) object;
        if (!Checks.areEqual(this.driverId, other.driverId))
            return false;
        if (!Checks.areEqual(this.location, other.location))
            return false;
        return true;
    }

    public int hashCode() {
        // Hashes location by element values through Arrays.hashCode, where a null array gives 0,
        // then adds driverId weighted by 31; driverId itself must be non-null here.
        return Arrays.hashCode(this.location) + this.driverId.hashCode() * 31;
    }

    public String toString() {
        // Arrays.toString prints the coordinates element by element rather than the array
        // reference.
        return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("NearDriversModel(id=").append(this.driverId)
                .append(", location="), Arrays.toString(this.location), ')');
    }
}
