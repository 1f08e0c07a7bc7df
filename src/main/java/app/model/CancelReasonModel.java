/*
 * Holds one cancellation reason read from the JSON keys "id" and "text", along with a mutable
 * selected flag. equals, hashCode and toString use only the id and text, so two reasons with the
 * same id and text are equal whatever their selection state.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class CancelReasonModel {
    public boolean selected;
    @SerializedName("id")
    private final String reasonId;
    @SerializedName("text")
    private final String reasonText;

    public CancelReasonModel(String reasonId, String reasonText) {
        this.reasonId = reasonId;
        this.reasonText = reasonText;
    }

    public final String getReasonId() {
        return reasonId;
    }

    public final String getReasonText() {
        return reasonText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelReasonModel)) {
            return false;
        }
        CancelReasonModel cancelReasonModel = (CancelReasonModel) obj;
        if (!Checks.areEqual(reasonId, cancelReasonModel.reasonId)) {
            return false;
        }
        return Checks.areEqual(reasonText, cancelReasonModel.reasonText);
    }

    @Override
    public int hashCode() {
        int hash = this.reasonId.hashCode();
        int reasonTextHash = this.reasonText.hashCode();
        // This is the usual fold with a multiplier of 31: an id hash of 5 and a text hash of 7
        // give 5 * 31 + 7 = 162.
        return hash * 31 + reasonTextHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CancelReasonModel(id=");
        sb.append(reasonId);
        sb.append(", text=");
        sb.append(reasonText);
        sb.append(')');
        return sb.toString();
    }
}
