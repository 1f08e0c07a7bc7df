/*
 * Carries the result of a verification step as Gson reads it: an access token, a refresh token and
 * a customer id, exposed read-only, with equals and hashCode over all three.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

final public class VerificationDataModel {
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("customerId")
    private String customerId;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof VerificationDataModel))
            return false;
        VerificationDataModel other = (VerificationDataModel) object;
        if (!Checks.areEqual(this.accessToken, other.accessToken))
            return false;
        if (!Checks.areEqual(this.refreshToken, other.refreshToken))
            return false;
        if (!Checks.areEqual(this.customerId, other.customerId))
            return false;
        return true;
    }

    public int hashCode() {
        // accessToken and customerId are dereferenced directly, so both must be present in the
        // JSON for hashing; customerId is added last without a further multiplier.
        return androidx.room.util.b_2.a(this.refreshToken, this.accessToken.hashCode() * 31, 31) + this.customerId.hashCode();
    }

    /**
     * The output includes both token strings in full.
     */
    public String toString() {
        return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("VerificationDataModel(accessToken=")
                .append(this.accessToken).append(", refreshToken=").append(this.refreshToken)
                .append(", customerId="), this.customerId, ')');
    }
}
