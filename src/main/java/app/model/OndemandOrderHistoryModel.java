/*
 * Extends OrderModel2 with a pickup address and a list of drop-off addresses, which Gson reads
 * from the "pickup" and "dropoffs" keys.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class OndemandOrderHistoryModel extends OrderModel2 {
    @SerializedName("pickup")
    private OrderAddressModel pickup;
    @SerializedName("dropoffs")
    private ArrayList<OrderAddressModel> dropoffs;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this entry's equality
     * and hash.
     */
    public final ArrayList<OrderAddressModel> getDropoffs() {
        return this.dropoffs;
    }

    public final OrderAddressModel getPickup() {
        return this.pickup;
    }

    /**
     * Equality looks only at pickup and dropoffs and never calls super.equals, so two entries with
     * the same addresses compare equal whatever state they inherit.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof OndemandOrderHistoryModel))
            return false;
        OndemandOrderHistoryModel other = (OndemandOrderHistoryModel) object;
        if (!Checks.areEqual(this.pickup, other.pickup))
            return false;
        if (!Checks.areEqual(this.dropoffs, other.dropoffs))
            return false;
        return true;
    }

    public int hashCode() {
        // Either pickup or dropoffs may be absent from the JSON; a missing field hashes as 0.
        return (this.dropoffs == null ? 0 : this.dropoffs.hashCode())
                + (this.pickup == null ? 0 : this.pickup.hashCode()) * 31;
    }

    public String toString() {
        return android.support.v4.media.c_2.a("OndemandOrderHistoryModel(pickup=").append(this.pickup)
                .append(", dropoffs=").append(this.dropoffs).append(')').toString();
    }
}
