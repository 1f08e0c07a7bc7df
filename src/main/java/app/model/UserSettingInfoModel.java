/*
 * Holds a user's settings as read from JSON: given and family names, avatar photo and email
 * strings, plus two boolean preferences for email and notifications. Getters return each value.
 * equals, hashCode and toString cover all six fields.
 */
package app.model;

import app.util.Checks;
import com.google.gson.annotations.SerializedName;

public final class UserSettingInfoModel {

    @SerializedName("givenName")
    private String givenName;

    @SerializedName("familyName")
    private String familyName;

    @SerializedName("avatarPhoto")
    private String avatarPhoto;

    @SerializedName("email")
    private String email;

    /**
     * Primitive booleans, so a reply without receiveEmail or receiveNotification leaves that
     * preference false.
     */
    @SerializedName("receiveEmail")
    private boolean receiveEmail;

    @SerializedName("receiveNotification")
    private boolean receiveNotification;

    //region Getters
    public final String getAvatarPhoto() {
        return avatarPhoto;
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

    public final boolean getReceiveEmail() {
        return receiveEmail;
    }

    public final boolean getReceiveNotification() {
        return receiveNotification;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserSettingInfoModel)) {
            return false;
        }

        UserSettingInfoModel other = (UserSettingInfoModel) o;
        if (!Checks.areEqual(givenName, other.givenName)) {
            return false;
        }
        if (!Checks.areEqual(familyName, other.familyName)) {
            return false;
        }
        if (!Checks.areEqual(avatarPhoto, other.avatarPhoto)) {
            return false;
        }
        if (!Checks.areEqual(email, other.email)) {
            return false;
        }
        // The two flags are compared after the four strings, and any single mismatch returns false
        // at once.
        if (receiveEmail != other.receiveEmail) {
            return false;
        }
        if (receiveNotification != other.receiveNotification) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Like equals, this accepts null for any of the four strings absent from the JSON; a null
        // string contributes 0.
        int result = givenName != null ? givenName.hashCode() : 0;
        result = result * 31 + (familyName != null ? familyName.hashCode() : 0);
        result = result * 31 + (avatarPhoto != null ? avatarPhoto.hashCode() : 0);
        result = result * 31 + (email != null ? email.hashCode() : 0);
        // With all four strings null, receiveEmail true and receiveNotification false, the result
        // is 0 after the strings. This step gives 0*31+1 = 1, and the next gives 1*31+0 = 31.
        result = result * 31 + (receiveEmail ? 1 : 0);
        // The flags are folded in last, so swapping their values changes the hash. With null
        // strings, true/false gives 31 but false/true gives 1.
        result = result * 31 + (receiveNotification ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("UserSettingInfoModel(givenName=");
        sb.append(givenName);
        sb.append(", familyName=");
        sb.append(familyName);
        sb.append(", avatarPhoto=");
        sb.append(avatarPhoto);
        sb.append(", email=");
        sb.append(email);
        sb.append(", receiveEmail=");
        sb.append(receiveEmail);
        sb.append(", receiveNotification=");
        sb.append(receiveNotification);
        sb.append(')');

        return sb.toString();
    }
}
