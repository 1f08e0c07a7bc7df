package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

/**
 * Support phone and FAQ link read from JSON. Absent keys leave these fields null.
 */
public final class SupportContactInfo {
	
	@SerializedName("supportPhone")
	private String supportPhone;
	
	@SerializedName("faqUrl")
	private String faqUrl;
	
	public final String getFaqUrl() {
		return faqUrl;
	}
	
	public final String getSupportPhone() {
		return supportPhone;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SupportContactInfo)) return false;
		SupportContactInfo that = (SupportContactInfo) other;
		if (!Checks.areEqual(supportPhone, that.supportPhone)) return false;
		if (!Checks.areEqual(faqUrl, that.faqUrl)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal instances hash alike. For example, the
		// result is supportPhone.hashCode() * 31 + faqUrl.hashCode(), with a null field counting as 0.
		int result = supportPhone != null ? supportPhone.hashCode() : 0;
		result = 31 * result + (faqUrl != null ? faqUrl.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		// The label prints "phone" for the supportPhone field.
		return "SupportContactInfo(phone=" + supportPhone + ", faqUrl=" + faqUrl + ')';
	}
}
