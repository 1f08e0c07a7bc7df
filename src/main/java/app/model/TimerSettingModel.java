/*
 * Holds timer settings read from JSON: pickup and dropoff estimate details as
 * TimerSettingDetailsModel objects, plus two long values. Field names differ from their JSON keys,
 * and only getters are exposed. equals, hashCode and toString cover all four fields, and the
 * nested estimates are compared and hashed through their own methods.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class TimerSettingModel {
    @SerializedName("estimatePickupOrderTime")
    private TimerSettingDetailsModel pickupEstimate;
    @SerializedName("estimateDropoffsOrderTime")
    private TimerSettingDetailsModel dropoffEstimate;
    @SerializedName("getNearDriversInterval")
    private long nearDriversInterval;
    @SerializedName("trackDriverTimer")
    private long trackDriverTimer;

    public final TimerSettingDetailsModel getDropoffEstimate() {
        return dropoffEstimate;
    }

    public final TimerSettingDetailsModel getPickupEstimate() {
        return pickupEstimate;
    }

    public final long getNearDriversInterval() {
        return nearDriversInterval;
    }

    public final long getTrackDriverTimer() {
        return trackDriverTimer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimerSettingModel)) {
            return false;
        }
        TimerSettingModel timerSettingModel = (TimerSettingModel) obj;
        if (!Checks.areEqual(pickupEstimate, timerSettingModel.pickupEstimate)) {
            return false;
        }
        if (!Checks.areEqual(dropoffEstimate, timerSettingModel.dropoffEstimate)) {
            return false;
        }
        if (nearDriversInterval != timerSettingModel.nearDriversInterval) {
            return false;
        }
        return trackDriverTimer == timerSettingModel.trackDriverTimer;
    }

    @Override
    public int hashCode() {
        int hash = this.pickupEstimate.hashCode();
        int dropoffHash = this.dropoffEstimate.hashCode();
        // Each long is folded to 32 bits by XOR-ing its high and low halves. A value below 2^32,
        // such as 5000, hashes to itself because its high half is 0.
        int nearDriversIntervalHash = (int) (nearDriversInterval ^ (nearDriversInterval >>> 32));
        int trackDriverTimerHash = (int) (trackDriverTimer ^ (trackDriverTimer >>> 32));
        // Fields are folded in the order pickup estimate, dropoff estimate, near-drivers interval,
        // track-driver timer, matching the order equals checks them.
        return (((hash * 31 + dropoffHash) * 31) + nearDriversIntervalHash) * 31 + trackDriverTimerHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels here use the JSON keys rather than the field names; for example, pickupEstimate
        // prints as estimatePickupOrderTime.
        sb.append("TimerSettingModel(estimatePickupOrderTime=");
        sb.append(pickupEstimate);
        sb.append(", estimateDropoffsOrderTime=");
        sb.append(dropoffEstimate);
        sb.append(", getNearDriversInterval=");
        sb.append(nearDriversInterval);
        sb.append(", trackDriverTimer=");
        sb.append(trackDriverTimer);
        sb.append(')');
        return sb.toString();
    }
}
