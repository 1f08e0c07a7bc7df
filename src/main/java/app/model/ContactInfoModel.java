/*
 * Holds support contact data read from JSON: a privacy policy URL, a support phone and an FAQ URL.
 * Only the privacy policy URL has a getter. Within this class the other two are read only by
 * equals, hashCode and toString, which all cover all three fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class ContactInfoModel {
    @SerializedName("privacyPolicyUrl")
    private String privacyPolicyUrl;
    @SerializedName("supportPhone")
    private String supportPhone;
    @SerializedName("faqUrl")
    private String faqUrl;

    public final String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactInfoModel)) {
            return false;
        }
        ContactInfoModel contactInfoModel = (ContactInfoModel) obj;
        if (!Checks.areEqual(privacyPolicyUrl, contactInfoModel.privacyPolicyUrl)) {
            return false;
        }
        if (!Checks.areEqual(supportPhone, contactInfoModel.supportPhone)) {
            return false;
        }
        return Checks.areEqual(faqUrl, contactInfoModel.faqUrl);
    }

    @Override
    public int hashCode() {
        // A key missing from the JSON contributes 0 to the hash.
        int hash = this.privacyPolicyUrl == null ? 0 : this.privacyPolicyUrl.hashCode();
        int phoneHash = this.supportPhone == null ? 0 : this.supportPhone.hashCode();
        int faqHash = this.faqUrl == null ? 0 : this.faqUrl.hashCode();
        // With hashes 1, 2 and 3 for the three fields, the result is (1 * 31 + 2) * 31 + 3 = 1026.
        return ((hash * 31) + phoneHash) * 31 + faqHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContactInfoModel(privacyPolicyUrl=");
        sb.append(privacyPolicyUrl);
        sb.append(", supportPhone=");
        sb.append(supportPhone);
        sb.append(", faqUrl=");
        sb.append(faqUrl);
        sb.append(')');
        return sb.toString();
    }
}
