/*
 * Order history entry that adds pickup and dropoff addresses, read from the JSON keys "pickup" and
 * "dropoff", on top of OrderModel2. equals and hashCode look only at these two addresses and never
 * call the superclass versions. Two entries with equal addresses therefore compare equal whatever
 * the inherited fields hold.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class PickupDeliveryOrderHistoryModel extends OrderModel2 {
    @SerializedName("pickup")
    private OrderAddressModel pickup;
    @SerializedName("dropoff")
    private OrderAddressModel dropoff;

    public final OrderAddressModel getDropoff() {
        return dropoff;
    }

    public final OrderAddressModel getPickup() {
        return pickup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickupDeliveryOrderHistoryModel)) {
            return false;
        }
        PickupDeliveryOrderHistoryModel other = (PickupDeliveryOrderHistoryModel) obj;
        if (!Checks.areEqual(pickup, other.pickup)) {
            return false;
        }
        return Checks.areEqual(dropoff, other.dropoff);
    }

    @Override
    public int hashCode() {
        int hash = pickup.hashCode();
        int hash2 = dropoff.hashCode();
        // The two address hashes come from OrderAddressModel.hashCode and are combined as pickup *
        // 31 + dropoff.
        return (hash * 31) + hash2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PickupDeliveryOrderHistoryModel(pickup=");
        sb.append(pickup);
        sb.append(", dropoff=");
        sb.append(dropoff);
        sb.append(')');
        return sb.toString();
    }
}
