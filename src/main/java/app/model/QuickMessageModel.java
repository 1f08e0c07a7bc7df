/*
 * A canned message with an id and text parsed from JSON. Equality, hashing and printing are based
 * on both fields.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class QuickMessageModel {

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    //region Getters
    public final String getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuickMessageModel)) {
            return false;
        }

        QuickMessageModel other = (QuickMessageModel) o;
        if (!Checks.areEqual(id, other.id)) {
            return false;
        }
        if (!Checks.areEqual(text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on id and text directly, so both must be set. For an empty id and empty
        // text the result is 0.
        int result = id.hashCode();
        result = result * 31 + text.hashCode();

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("QuickMessageModel(id=");
        sb.append(id);
        // The text field is printed under the label message, not text, so log output shows
        // message=....
        sb.append(", message=");
        sb.append(text);
        sb.append(')');

        return sb.toString();
    }
}
