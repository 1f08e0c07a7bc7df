/*
 * Immutable pair of one pickup address and a list of dropoff addresses, with value equality over
 * both, mapped to the JSON keys "pickup" and "dropoffs" through Gson annotations.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.util.Checks;

/**
 * Order model holding a pickup station and its dropoff stations.
 *
 * @property pickup pickup station of order
 * @property dropoffs dropoffs stations of order
 */
public final class OndemandOrderListModel extends EditableOrderModel {

    @SerializedName("pickup")
    private final OrderAddressModel pickup;

    @SerializedName("dropoffs")
    private final ArrayList<OrderAddressModel> dropoffs;

    /**
     * Both arguments go through Checks.checkNotNullParameter before being stored; the list is kept
     * as given, not copied.
     */
    public OndemandOrderListModel(OrderAddressModel pickup, ArrayList<OrderAddressModel> dropoffs) {
        super();
        Checks.checkNotNullParameter((Object) pickup, "pickup");
        Checks.checkNotNullParameter((Object) dropoffs, "dropoffs");
        this.pickup = pickup;
        this.dropoffs = dropoffs;
    }

    /**
     * Returns the stored list itself, so adding to it changes what equals and hashCode see.
     */
    public final ArrayList<OrderAddressModel> getDropoffs() {
        return dropoffs;
    }

    public final OrderAddressModel getPickup() {
        return pickup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OndemandOrderListModel)) {
            return false;
        }
        // Only pickup and dropoffs are compared; superclass state is not.
        OndemandOrderListModel ondemandOrderListModel = (OndemandOrderListModel) obj;
        if (Checks.areEqual((Object) this.pickup, (Object) ondemandOrderListModel.pickup) && Checks.areEqual((Object) this.dropoffs, (Object) ondemandOrderListModel.dropoffs)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly; with a pickup hash of 2 and a dropoffs hash of 5
        // the result is 5 + 2 * 31 = 67.
        return this.dropoffs.hashCode() + (this.pickup.hashCode() * 31);
    }

    @Override
    public String toString() {
        return android.support.v4.media.c_2.a("OndemandOrderListModel(pickup=").append(this.pickup).append(", dropoffs=")
                .append(this.dropoffs).append(')').toString();
    }
}
