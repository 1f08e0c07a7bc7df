package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the order history read from JSON: the fields both order types share. date and
 * textColor are not in the JSON; the history use case fills them in for display.
 */
public abstract class OrderModel2 {

	public String date;

	public int textColor;

	/**
	 * Keys missing from the JSON leave strings null, booleans false and numbers 0. Gson fills
	 * these through a concrete subclass, because the abstract type cannot be instantiated.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("type")
	private String type;

	@SerializedName("status")
	private String status;

	@SerializedName("service")
	private OptionGroup service;

	@SerializedName("statusDescription")
	private String statusDescription;

	/**
	 * The JSON key isScheduled lands in the field scheduled, which is read through isScheduled().
	 */
	@SerializedName("isScheduled")
	private boolean scheduled;

	@SerializedName("createdAt")
	private long createdAt;

	public final String getId() {
		return id;
	}

	public final String getType() {
		return type;
	}

	public final String getStatus() {
		return status;
	}

	public final OptionGroup getService() {
		return service;
	}

	public final String getStatusDescription() {
		return statusDescription;
	}

	public final boolean isScheduled() {
		return scheduled;
	}

	public final long getCreatedAt() {
		return createdAt;
	}
}
