/*
 * Carries profile details for a Facebook sign-in: a registered-and-verified flag, given and family
 * names, email, phone and country code, each mapped from the JSON key of the same name. Equality,
 * hashing and toString cover all six fields. The getters return the parsed strings as they are.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class FacebookUserInfoModel {

    /**
     * No getter exposes this flag; within the class it is read only by equals, hashCode and
     * toString.
     */
    @SerializedName("isRegisteredAndVerified")
    private boolean isRegisteredAndVerified;

    @SerializedName("givenName")
    private String givenName;

    @SerializedName("familyName")
    private String familyName;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("countryCode")
    private String countryCode;

    //region Getters
    public final String getCountryCode() {
        return countryCode;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFamilyName() {
        return familyName;
    }

    public final String getGivenName() {
        return givenName;
    }

    public final String getPhone() {
        return phone;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FacebookUserInfoModel)) {
            return false;
        }

        FacebookUserInfoModel other = (FacebookUserInfoModel) o;
        // Compares the primitive flag first, so instances with a different verification state are
        // rejected before any string is checked.
        if (isRegisteredAndVerified != other.isRegisteredAndVerified) {
            return false;
        }
        if (!Checks.areEqual(givenName, other.givenName)) {
            return false;
        }
        if (!Checks.areEqual(familyName, other.familyName)) {
            return false;
        }
        if (!Checks.areEqual(email, other.email)) {
            return false;
        }
        if (!Checks.areEqual(phone, other.phone)) {
            return false;
        }
        if (!Checks.areEqual(countryCode, other.countryCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flag seeds the hash as 1 or 0. With the flag set and every string null, five rounds
        // of multiplying by 31 give 31^5 = 28629151.
        int result = (isRegisteredAndVerified ? 1 : 0);
        // Any string field left null by parsing contributes 0. Like equals, this accepts null
        // fields.
        result = result * 31 + (givenName != null ? givenName.hashCode() : 0);
        result = result * 31 + (familyName != null ? familyName.hashCode() : 0);
        result = result * 31 + (email != null ? email.hashCode() : 0);
        result = result * 31 + (phone != null ? phone.hashCode() : 0);
        result = result * 31 + (countryCode != null ? countryCode.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // A string field Gson left unset appears in this text as the word null.
        sb.append("FacebookUserInfoModel(isRegisteredAndVerified=");
        sb.append(isRegisteredAndVerified);
        sb.append(", givenName=");
        sb.append(givenName);
        sb.append(", familyName=");
        sb.append(familyName);
        sb.append(", email=");
        sb.append(email);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", countryCode=");
        sb.append(countryCode);
        sb.append(')');

        return sb.toString();
    }
}
