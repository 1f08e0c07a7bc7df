/*
 * Represents a titled event with a description and a createdAt number read from JSON. Equality,
 * hashing and text are built from those three fields only.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class EventModel {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("createdAt")
    private long createdAt;

    /**
     * Public and settable, but left out of equals, hashCode and toString. Two events that differ
     * only in subtitle therefore compare equal.
     */
    public String subtitle;

    //region Getters
    public final long getCreatedAt() {
        return createdAt;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventModel)) {
            return false;
        }

        EventModel other = (EventModel) o;
        if (!Checks.areEqual(title, other.title)) {
            return false;
        }
        if (!Checks.areEqual(description, other.description)) {
            return false;
        }
        if (createdAt != other.createdAt) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null title or description contributes 0.
        int result = title != null ? title.hashCode() : 0;
        result = result * 31 + (description != null ? description.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XORing its high and low halves. For createdAt
        // 0x100000005 this gives 5 ^ 1 = 4.
        result = result * 31 + (int) (createdAt ^ (createdAt >>> 32));

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("EventModel(title=");
        sb.append(title);
        sb.append(", description=");
        sb.append(description);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(')');

        return sb.toString();
    }
}
