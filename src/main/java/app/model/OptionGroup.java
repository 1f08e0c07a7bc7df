/*
 * Describes a service group with an id, icon, title, a list of order-type options and its
 * settings, as read by Gson.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class OptionGroup {
	
	@SerializedName("id")
	private final String id;
	
	@SerializedName("icon")
	private final String icon;
	
	@SerializedName("title")
	private final String title;
	
	@SerializedName("options")
	private final ArrayList<OrderTypeModel> options;
	
	@SerializedName("setting")
	private final ServiceSettingModel setting;
	
	public String subtitle;
	
	public final String getIcon() {
		return icon;
	}
	
	public final String getId() {
		return id;
	}
	
	public final ArrayList<OrderTypeModel> getOptions() {
		return options;
	}
	
	public final ServiceSettingModel getSetting() {
		return setting;
	}
	
	public final String getTitle() {
		return title;
	}
	
	/**
	 * Gson uses this no-arg constructor, so keys absent from the JSON keep the empty strings, the
	 * empty list and the fresh ServiceSettingModel set here instead of null.
	 */
	public OptionGroup() {
		ArrayList<OrderTypeModel> options = new ArrayList<>();
		ServiceSettingModel setting = new ServiceSettingModel();
		this.id = "";
		this.icon = "";
		this.title = "";
		this.options = options;
		this.setting = setting;
		this.subtitle = "";
	}
}
