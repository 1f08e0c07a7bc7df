package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.util.Checks;

/**
 * Model of ondemand order.
 *
 * @property pickup pickup place of order
 * @property dropoffs list of dropoff places of order
 * @property vehicleType type of vehicle
 * @property customerPhoto photo of the customer
 * @property driver details of driver
 */
public final class OndemandOrderModel extends OrderModel {

    /**
     * These fields have no initializer and no constructor, so any key missing from the JSON leaves
     * them null.
     */
    @SerializedName("pickup")
    private OrderAddressModel pickup;

    @SerializedName("dropoffs")
    private ArrayList<OrderAddressModel> dropoffs;

    @SerializedName("vehicleType")
    private OrderCategoryModel vehicleType;

    @SerializedName("customerPhoto")
    private String customerPhoto;

    @SerializedName("driver")
    private DriverModel driver;

    public final String getCustomerPhoto() {
        return customerPhoto;
    }

    public final DriverModel getDriver() {
        return driver;
    }

    public final ArrayList<OrderAddressModel> getDropoffs() {
        return dropoffs;
    }

    public final OrderAddressModel getPickup() {
        return pickup;
    }

    public final OrderCategoryModel getVehicleType() {
        return vehicleType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OndemandOrderModel)) return false;

        OndemandOrderModel _other = (OndemandOrderModel) other;
        if (!Checks.areEqual((Object) this.pickup, (Object) _other.pickup)) return false;
        if (!Checks.areEqual((Object) this.dropoffs, (Object) _other.dropoffs)) return false;
        if (!Checks.areEqual((Object) this.vehicleType, (Object) _other.vehicleType)) return false;
        if (!Checks.areEqual((Object) this.customerPhoto, (Object) _other.customerPhoto)) return false;
        if (!Checks.areEqual((Object) this.driver, (Object) _other.driver)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Like equals, this tolerates null driver, vehicleType, dropoffs and pickup.
        return (this.driver == null ? 0 : this.driver.hashCode()) + androidx.room.util.b_2.a(this.customerPhoto, ((this.vehicleType == null ? 0 : this.vehicleType.hashCode()) + (((this.dropoffs == null ? 0 : this.dropoffs.hashCode()) + ((this.pickup == null ? 0 : this.pickup.hashCode()) * 31)) * 31)) * 31, 31);
    }

    /**
     * Model's data convert to string.
     *
     * @return descriptive string value
     */
    @Override
    public String toString() {
        return android.support.v4.media.c_2.a("OndemandOrderModel(pickup=").append(this.pickup).append(", dropoffs=").append(this.dropoffs)
                .append(", vehicleType=").append(this.vehicleType).append(", customerPhoto=").append(this.customerPhoto).append(", driverModel=")
                .append(this.driver).append(')').toString();
    }

}
