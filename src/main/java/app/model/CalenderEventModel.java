/*
 * Immutable link between an order id and a long event id, compared and hashed on both fields.
 */
package app.model;

import android.support.v4.media.c_2;

import app.util.Checks;

public final class CalenderEventModel {
    public final long eventId;
    public final String orderId;

    public CalenderEventModel(String orderId, long eventId) {
        Checks.checkNotNullParameter(orderId, "orderId");
        this.orderId = orderId;
        this.eventId = eventId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalenderEventModel)) {
            return false;
        }
        CalenderEventModel calenderEventModel = (CalenderEventModel) other;
        return Checks.areEqual(this.orderId, calenderEventModel.orderId) && this.eventId == calenderEventModel.eventId;
    }

    @Override
    public int hashCode() {
        int result = this.orderId.hashCode() * 31;
        long id = this.eventId;
        // The long is folded to an int by XORing its two halves. Example: orderId "a" (hash 97)
        // and eventId 5 give 97 * 31 + 5 = 3012.
        return result + (int) (id ^ id >>> 32);
    }

    @Override
    public String toString() {
        return c_2.a("CalenderEventModel(orderId=").append(this.orderId).append(", eventId=").append(this.eventId).append(')').toString();
    }
}
