/*
 * Timer setting read from JSON with an active flag and a long update cycle, compared and hashed on
 * both fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import android.support.v4.media.c_2;

public final class TimerSettingDetailsModel {

    @SerializedName("active")
    private boolean active;

    @SerializedName("updateCycle")
    private long updateCycle;

    public final boolean isActive() {
        return this.active;
    }

    public final long getUpdateCycle() {
        return this.updateCycle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimerSettingDetailsModel)) {
            return false;
        }
        TimerSettingDetailsModel timerSettingDetailsModel = (TimerSettingDetailsModel) other;
        return this.active == timerSettingDetailsModel.active && this.updateCycle == timerSettingDetailsModel.updateCycle;
    }

    @Override
    public int hashCode() {
        int activeBit = this.active ? 1 : 0;
        int result = (activeBit != 0 ? 1 : activeBit) * 31;
        long cycle = this.updateCycle;
        // Example: active true and updateCycle 60 give 1 * 31 + 60 = 91. XORing the long's two
        // halves leaves a small positive value such as 60 unchanged.
        return result + (int) (cycle ^ cycle >>> 32);
    }

    @Override
    public String toString() {
        return c_2.a("TimerSettingDetailsModel(active=").append(this.active).append(", updateCycle=").append(this.updateCycle).append(')').toString();
    }
}
