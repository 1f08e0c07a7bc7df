/*
 * Extends OrderModel with the two addresses of a pickup-and-delivery order, a customer photo, and
 * separate tracking URLs for the pickup and delivery legs, all read from the same-named JSON keys.
 * equals, hashCode and toString cover these five fields. None of them calls the superclass, so
 * inherited order data does not affect them.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class PickupDeliveryOrderModel extends OrderModel {

    @SerializedName("pickup")
    private OrderAddressModel pickup;

    @SerializedName("dropoff")
    private OrderAddressModel dropoff;

    /**
     * Has no getter but still takes part in equals, hashCode and toString, so two orders differing
     * only in photo are unequal.
     */
    @SerializedName("customerPhoto")
    private String customerPhoto;

    /**
     * Each leg has its own tracking URL, and equals compares the two separately.
     */
    @SerializedName("pickupOrderTrackUrl")
    private String pickupOrderTrackUrl;

    @SerializedName("deliveryOrderTrackUrl")
    private String deliveryOrderTrackUrl;

    //region Getters
    public final String getDeliveryOrderTrackUrl() {
        return deliveryOrderTrackUrl;
    }

    public final OrderAddressModel getDropoff() {
        return dropoff;
    }

    public final OrderAddressModel getPickup() {
        return pickup;
    }

    public final String getPickupOrderTrackUrl() {
        return pickupOrderTrackUrl;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickupDeliveryOrderModel)) {
            return false;
        }

        PickupDeliveryOrderModel other = (PickupDeliveryOrderModel) o;
        if (!Checks.areEqual(pickup, other.pickup)) {
            return false;
        }
        if (!Checks.areEqual(dropoff, other.dropoff)) {
            return false;
        }
        if (!Checks.areEqual(customerPhoto, other.customerPhoto)) {
            return false;
        }
        if (!Checks.areEqual(pickupOrderTrackUrl, other.pickupOrderTrackUrl)) {
            return false;
        }
        if (!Checks.areEqual(deliveryOrderTrackUrl, other.deliveryOrderTrackUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every field has a null guard, so fields missing from the JSON contribute 0.
        int result = (pickup == null ? 0 : pickup.hashCode());
        result = result * 31 + (dropoff == null ? 0 : dropoff.hashCode());
        result = result * 31 + (customerPhoto == null ? 0 : customerPhoto.hashCode());
        result = result * 31 + (pickupOrderTrackUrl == null ? 0 : pickupOrderTrackUrl.hashCode());
        // With all five fields null the result is 0. A single non-null deliveryOrderTrackUrl,
        // folded in last, adds its own hash unchanged.
        result = result * 31 + (deliveryOrderTrackUrl == null ? 0 : deliveryOrderTrackUrl.hashCode());

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Addresses are appended through OrderAddressModel's own toString, and missing fields
        // print as null.
        sb.append("PickupDeliveryOrderModel(pickup=");
        sb.append(pickup);
        sb.append(", dropoff=");
        sb.append(dropoff);
        sb.append(", customerPhoto=");
        sb.append(customerPhoto);
        sb.append(", pickupOrderTrackUrl=");
        sb.append(pickupOrderTrackUrl);
        sb.append(", deliveryOrderTrackUrl=");
        sb.append(deliveryOrderTrackUrl);
        sb.append(')');

        return sb.toString();
    }
}
