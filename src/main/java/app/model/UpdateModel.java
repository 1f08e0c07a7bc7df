/*
 * Holds an update notice read from the JSON keys "status", "url" and "message", exposed through
 * getters only. equals, hashCode and toString all cover the three strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class UpdateModel {
    @SerializedName("status")
    private String status;
    @SerializedName("url")
    private String url;
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateModel)) {
            return false;
        }
        UpdateModel updateModel = (UpdateModel) obj;
        if (!Checks.areEqual(status, updateModel.status)) {
            return false;
        }
        if (!Checks.areEqual(url, updateModel.url)) {
            return false;
        }
        return Checks.areEqual(message, updateModel.message);
    }

    @Override
    public int hashCode() {
        // A status, url or message missing from the JSON contributes zero.
        int hash = this.status != null ? this.status.hashCode() : 0;
        int urlHash = this.url != null ? this.url.hashCode() : 0;
        int messageHash = this.message != null ? this.message.hashCode() : 0;
        // With hashes of 2, 0 (url absent) and 5, the result is (2 * 31 + 0) * 31 + 5 = 1927.
        return ((hash * 31) + urlHash) * 31 + messageHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UpdateModel(status=");
        sb.append(status);
        sb.append(", url=");
        sb.append(url);
        sb.append(", message=");
        sb.append(message);
        sb.append(')');
        return sb.toString();
    }
}
