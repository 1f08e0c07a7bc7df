/*
 * Holds the user's profile read from JSON: given and family names, avatar photo, email, phone,
 * language, two notification flags, a balance and a points count. All fields are private, and
 * every field except language has a getter. equals, hashCode and toString each cover all ten
 * fields in the same order, so two parsed profiles are equal only when every field matches.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class UserInfoModel {
    @SerializedName("givenName")
    private String givenName;
    @SerializedName("familyName")
    private String familyName;
    @SerializedName("avatarPhoto")
    private String avatarPhoto;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    /**
     * No getter reads this field; within this class only equals, hashCode and toString use it.
     */
    @SerializedName("language")
    private String language;
    @SerializedName("receiveEmail")
    private boolean receiveEmail;
    @SerializedName("receiveNotification")
    private boolean receiveNotification;
    /**
     * balance is compared through Checks.areEqual and hashed with Double.hashCode. points, an int,
     * is compared with == and used as its own hash.
     */
    @SerializedName("balance")
    private double balance;
    @SerializedName("points")
    private int points;

    public final String getAvatarPhoto() {
        return avatarPhoto;
    }

    public final double getBalance() {
        return balance;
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

    public final int getPoints() {
        return points;
    }

    public final boolean isReceiveEmail() {
        return receiveEmail;
    }

    public final boolean isReceiveNotification() {
        return receiveNotification;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfoModel)) {
            return false;
        }
        UserInfoModel userInfoModel = (UserInfoModel) obj;
        if (!Checks.areEqual(givenName, userInfoModel.givenName)) {
            return false;
        }
        if (!Checks.areEqual(familyName, userInfoModel.familyName)) {
            return false;
        }
        if (!Checks.areEqual(avatarPhoto, userInfoModel.avatarPhoto)) {
            return false;
        }
        if (!Checks.areEqual(email, userInfoModel.email)) {
            return false;
        }
        if (!Checks.areEqual(phone, userInfoModel.phone)) {
            return false;
        }
        if (!Checks.areEqual(language, userInfoModel.language)) {
            return false;
        }
        // The two flags are compared directly, and below each is hashed as 1 for true and 0 for
        // false.
        if (receiveEmail != userInfoModel.receiveEmail) {
            return false;
        }
        if (receiveNotification != userInfoModel.receiveNotification) {
            return false;
        }
        if (!Checks.areEqual(balance, userInfoModel.balance)) {
            return false;
        }
        return points == userInfoModel.points;
    }

    @Override
    public int hashCode() {
        // Any of the six string keys missing from the JSON hashes as 0 here.
        int givenNameHash = this.givenName == null ? 0 : this.givenName.hashCode();
        int familyNameHash = this.familyName == null ? 0 : this.familyName.hashCode();
        int avatarPhotoHash = this.avatarPhoto == null ? 0 : this.avatarPhoto.hashCode();
        int emailHash = this.email == null ? 0 : this.email.hashCode();
        int phoneHash = this.phone == null ? 0 : this.phone.hashCode();
        int languageHash = this.language == null ? 0 : this.language.hashCode();
        int receiveEmailHash = this.receiveEmail ? 1 : 0;
        int receiveNotificationHash = this.receiveNotification ? 1 : 0;
        // Double.hashCode XORs the high and low 32 bits of the double's bit pattern, so balances
        // of 0.0 and -0.0 hash differently.
        int balanceHash = Double.hashCode(this.balance);
        int pointsHash = this.points;
        // These chained steps equal one nested 31-multiplier expression. Each later field is added
        // after the running hash is multiplied by 31, in the same order equals checks them.
        int hash = givenNameHash * 31 + familyNameHash;
        hash = hash * 31 + avatarPhotoHash;
        hash = hash * 31 + emailHash;
        hash = hash * 31 + phoneHash;
        hash = hash * 31 + languageHash;
        hash = hash * 31 + receiveEmailHash;
        hash = hash * 31 + receiveNotificationHash;
        hash = hash * 31 + balanceHash;
        // points is the last term, so two profiles that differ only in points, say 10 and 12, have
        // hashes exactly 2 apart, wrapping on int overflow.
        return hash * 31 + pointsHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each label matches the JSON key of the field printed after it.
        sb.append("UserInfoModel(givenName=");
        sb.append(givenName);
        sb.append(", familyName=");
        sb.append(familyName);
        sb.append(", avatarPhoto=");
        sb.append(avatarPhoto);
        sb.append(", email=");
        sb.append(email);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", language=");
        sb.append(language);
        sb.append(", receiveEmail=");
        sb.append(receiveEmail);
        sb.append(", receiveNotification=");
        sb.append(receiveNotification);
        sb.append(", balance=");
        sb.append(balance);
        sb.append(", points=");
        sb.append(points);
        sb.append(')');
        return sb.toString();
    }
}
