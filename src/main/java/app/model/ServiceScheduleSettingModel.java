/*
 * Holds schedule settings read from JSON under the keys in the annotations. The no-argument
 * constructor sets every field to false, zero or the empty string. Gson builds instances through
 * it and then overwrites the fields whose keys appear in the JSON, so absent keys keep those
 * defaults. pickupNowActive is the only field that can change after construction, through
 * setPickupNowActive.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

/**
 * Schedule settings of the service, read from JSON.
 */
public final class ServiceScheduleSettingModel {

    @SerializedName("isActive")
    private final boolean active;

    @SerializedName("isPickupNowActive")
    private boolean pickupNowActive;

    @SerializedName("scheduleDateStep")
    private final long scheduleDateStep;

    @SerializedName("hasDropoffScheduling")
    private final boolean hasDropoffScheduling;

    @SerializedName("guidelines")
    private final String guidelines;

    @SerializedName("scheduleDateRangeBefore")
    private final long scheduleDateRangeBefore;

    @SerializedName("scheduleDateRangeAfter")
    private final long scheduleDateRangeAfter;

    public ServiceScheduleSettingModel() {
        this.active = false;
        this.pickupNowActive = false;
        this.scheduleDateStep = 0L;
        this.hasDropoffScheduling = false;
        this.guidelines = "";
        this.scheduleDateRangeBefore = 0L;
        this.scheduleDateRangeAfter = 0L;
    }


    public final String getGuidelines() {
        return guidelines;
    }

    public final boolean getHasDropoffScheduling() {
        return hasDropoffScheduling;
    }

    public final long getScheduleDateRangeAfter() {
        return scheduleDateRangeAfter;
    }

    public final long getScheduleDateRangeBefore() {
        return scheduleDateRangeBefore;
    }

    public final long getScheduleDateStep() {
        return scheduleDateStep;
    }

    public final boolean getPickupNowActive() {
        return pickupNowActive;
    }

    public final boolean getActive() {
        return active;
    }

    /**
     * Changes a field that equals and hashCode read, so an instance held as a key in a hash-based
     * collection should not be changed through this setter.
     */
    public final void setPickupNowActive(boolean pickupNowActive) {
        this.pickupNowActive = pickupNowActive;
    }

    /**
     * Model content comparison.
     *
     * @param other comparable object
     * @return flag determines whether both values are equal
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceScheduleSettingModel)) return false;

        ServiceScheduleSettingModel _other = (ServiceScheduleSettingModel) other;
        // Every field takes part, in declaration order; primitives compare with != and guidelines
        // with Checks.areEqual.
        if (this.active != _other.active) return false;
        if (this.pickupNowActive != _other.pickupNowActive) return false;
        if (this.scheduleDateStep != _other.scheduleDateStep) return false;
        if (this.hasDropoffScheduling != _other.hasDropoffScheduling) return false;
        if (!Checks.areEqual((Object) this.guidelines, (Object) _other.guidelines)) return false;
        if (this.scheduleDateRangeBefore != _other.scheduleDateRangeBefore) return false;
        if (this.scheduleDateRangeAfter != _other.scheduleDateRangeAfter) return false;
        return true;
    }

    /**
     * Model's hash code creator.
     *
     * @return hash code integer value
     */
    @Override
    public int hashCode() {
        // Booleans contribute 1 or 0 and each step multiplies by 31; with active true and
        // pickupNowActive false, result is 1 * 31 + 0 = 31 after the next line.
        int result = this.active ? 1 : 0;
        result = result * 31 + (this.pickupNowActive ? 1 : 0);
        long _tmp = this.scheduleDateStep;
        // Folds the 64-bit step into an int by XORing its high half into its low half; a step of
        // 900000 has a zero high half, so it contributes 900000 unchanged.
        result = result * 31 + (int) (_tmp ^ (_tmp >>> 32));
        result = result * 31 + (this.hasDropoffScheduling ? 1 : 0);
        result = androidx.room.util.b_2.a(this.guidelines, result * 31, 31);
        long _tmp_ = this.scheduleDateRangeBefore;
        result = result + (int) (_tmp_ ^ (_tmp_ >>> 32));
        long _tmp_2 = this.scheduleDateRangeAfter;
        result = result * 31 + (int) (_tmp_2 ^ (_tmp_2 >>> 32));
        return result;
    }

    /**
     * Model's data convert to string.
     *
     * @return descriptive string value
     */
    @Override
    public String toString() {
        // The labels for pickupNowActive and the two range fields differ from their JSON keys, so
        // log output shows schedulePickupNow, scheduleDateBefore and scheduleDateAfter.
        return android.support.v4.media.c_2.a("ServiceScheduleSettingModel(isActive=").append(this.active)
                .append(", schedulePickupNow=").append(this.pickupNowActive).append(", scheduleDateStep=").append(this.scheduleDateStep)
                .append(", hasDropoffScheduling=").append(this.hasDropoffScheduling).append(", guidelines=").append(this.guidelines)
                .append(", scheduleDateBefore=").append(this.scheduleDateRangeBefore).append(", scheduleDateAfter=").append(this.scheduleDateRangeAfter).append(')')
                .toString();
    }

}
