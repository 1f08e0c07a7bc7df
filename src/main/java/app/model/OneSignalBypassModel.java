/*
 * Holds a url and a bypass flag parsed by Gson, with value equality over both.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class OneSignalBypassModel {
	
	@SerializedName("url")
	private String url;
	
	@SerializedName("bypass")
	private boolean bypass;
	
	/**
	 * Returns false when the JSON lacks the key, the Java default for boolean.
	 */
	public final boolean getBypass() {
		return bypass;
	}
	
	public final String getUrl() {
		return url;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof OneSignalBypassModel)) return false;
		OneSignalBypassModel that = (OneSignalBypassModel) other;
		if (!Checks.areEqual(url, that.url)) return false;
		return bypass == that.bypass;
	}
	
	@Override
	public int hashCode() {
		int result = url != null ? url.hashCode() : 0;
		result = 31 * result + (bypass ? 1 : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "OneSignalByPassModel(url=" + url + ", bypass=" + bypass + ')';
	}
}
