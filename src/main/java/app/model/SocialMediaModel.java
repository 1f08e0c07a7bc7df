/*
 * Pairs an int icon with a link string that the constructor checks for null, and compares the pair
 * by value.
 */
package app.model;

import app.util.Checks;

public final class SocialMediaModel {
	
	public final int icon;
	
	public final String link;
	
	public SocialMediaModel(int icon, String link) {
		Checks.checkNotNullParameter(link, "link");
		this.icon = icon;
		this.link = link;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SocialMediaModel)) return false;
		SocialMediaModel that = (SocialMediaModel) other;
		if (icon != that.icon) return false;
		if (!Checks.areEqual(link, that.link)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = icon;
		result = 31 * result + link.hashCode();
		return result;
	}
	
	@Override
	public String toString() {
		return "SocialMediaModel(icon=" + icon + ", link=" + link + ')';
	}
}
