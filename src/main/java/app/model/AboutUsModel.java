/*
 * Holds the about-page content read from JSON by Gson: a text body, a contact email and five
 * links, each bound to the JSON key of the same name. There is no declared constructor and no
 * setter, so values arrive only through Gson reflection. Any key missing from the payload leaves
 * its field null, and the matching getter then returns null. Equality, hashing and the string form
 * all cover the same seven fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class AboutUsModel {
	
	@SerializedName("text")
	private String text;
	
	@SerializedName("email")
	private String email;
	
	@SerializedName("facebookUrl")
	private String facebookUrl;
	
	@SerializedName("instagramUrl")
	private String instagramUrl;
	
	@SerializedName("twitterUrl")
	private String twitterUrl;
	
	@SerializedName("privacyPolicyUrl")
	private String privacyPolicyUrl;
	
	@SerializedName("companyWebsiteUrl")
	private String companyWebsiteUrl;
	
	public final String getCompanyWebsiteUrl() {
		return companyWebsiteUrl;
	}
	
	public final String getEmail() {
		return email;
	}
	
	public final String getFacebookUrl() {
		return facebookUrl;
	}
	
	public final String getInstagramUrl() {
		return instagramUrl;
	}
	
	public final String getPrivacyPolicyUrl() {
		return privacyPolicyUrl;
	}
	
	public final String getText() {
		return text;
	}
	
	public final String getTwitterUrl() {
		return twitterUrl;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AboutUsModel)) return false;
		AboutUsModel that = (AboutUsModel) other;
		if (!Checks.areEqual(text, that.text)) return false;
		if (!Checks.areEqual(email, that.email)) return false;
		if (!Checks.areEqual(facebookUrl, that.facebookUrl)) return false;
		if (!Checks.areEqual(instagramUrl, that.instagramUrl)) return false;
		if (!Checks.areEqual(twitterUrl, that.twitterUrl)) return false;
		if (!Checks.areEqual(privacyPolicyUrl, that.privacyPolicyUrl)) return false;
		if (!Checks.areEqual(companyWebsiteUrl, that.companyWebsiteUrl)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = text != null ? text.hashCode() : 0;
		result = 31 * result + (email != null ? email.hashCode() : 0);
		result = 31 * result + (facebookUrl != null ? facebookUrl.hashCode() : 0);
		result = 31 * result + (instagramUrl != null ? instagramUrl.hashCode() : 0);
		result = 31 * result + (twitterUrl != null ? twitterUrl.hashCode() : 0);
		result = 31 * result + (privacyPolicyUrl != null ? privacyPolicyUrl.hashCode() : 0);
		result = 31 * result + (companyWebsiteUrl != null ? companyWebsiteUrl.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "AboutUsModel(text=" + text + ", email=" + email + ", facebookUrl=" + facebookUrl + ", instagramUrl=" + instagramUrl + ", twitterUrl=" + twitterUrl + ", privacyPolicyUrl=" + privacyPolicyUrl + ", companyWebsiteUrl=" + companyWebsiteUrl + ')';
	}
}
