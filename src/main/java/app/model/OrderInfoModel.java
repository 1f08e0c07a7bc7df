/*
 * Read-only order summary parsed from JSON. The no-arg constructor sets every string field,
 * including note, to "" and sets service to an empty ServiceModel, so fields missing from the JSON
 * keep those values. type has no getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import ph.vroomvroom.R;

public class OrderInfoModel {

    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("id")
    private final String id;

    @SerializedName("isScheduled")
    private boolean isScheduled;
    public String note;

    @SerializedName("service")
    private final ServiceModel service;

    @SerializedName("status")
    private String status;

    @SerializedName("statusDescription")
    private final String statusDescription;

    @SerializedName("type")
    private final String type;
    /**
     * Display color resource id, which defaults to the dark text color. It is public, so callers
     * can reassign it.
     */
    public int textColor = R.color.textDark;

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final ServiceModel getService() {
        return this.service;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStatusDescription() {
        return this.statusDescription;
    }

    public final boolean isScheduled() {
        return this.isScheduled;
    }

    public OrderInfoModel() {
        this.id = "";
        this.status = "";
        this.type = "";
        this.service = new ServiceModel("", "");
        this.statusDescription = "";
        this.note = "";
    }
}
