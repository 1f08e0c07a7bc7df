/*
 * Holds a pickup and a dropoff OrderAddressModel, read from the JSON keys of those names. It adds
 * value equality, hashing and text over the two addresses.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class PickupDeliveryOrderListModel extends EditableOrderModel {

    @SerializedName("pickup")
    private final OrderAddressModel pickup;

    @SerializedName("dropoff")
    private final OrderAddressModel dropoff;

    /**
     * Both addresses pass through Checks.checkNotNull before being stored, and hashCode later
     * calls each one's hashCode directly.
     */
    public PickupDeliveryOrderListModel(OrderAddressModel pickup, OrderAddressModel dropoff) {
        Checks.checkNotNull(pickup, "pickup");
        Checks.checkNotNull(dropoff, "dropoff");

        this.pickup = pickup;
        this.dropoff = dropoff;
    }

    //region Getters
    public final OrderAddressModel getDropoff() {
        return dropoff;
    }

    public final OrderAddressModel getPickup() {
        return pickup;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        // Only pickup and dropoff are compared. super.equals is never called, so state inherited
        // from EditableOrderModel plays no part in equality.
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickupDeliveryOrderListModel)) {
            return false;
        }

        PickupDeliveryOrderListModel other = (PickupDeliveryOrderListModel) o;
        if (!Checks.areEqual(pickup, other.pickup)) {
            return false;
        }
        if (!Checks.areEqual(dropoff, other.dropoff)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is pickup.hashCode() * 31 + dropoff.hashCode(), so swapping the two addresses
        // generally gives a different hash.
        int result = pickup.hashCode();
        result = result * 31 + dropoff.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("PickupDeliveryOrderListModel(pickup=");
        sb.append(pickup);
        sb.append(", dropoff=");
        sb.append(dropoff);
        sb.append(')');

        return sb.toString();
    }
}
