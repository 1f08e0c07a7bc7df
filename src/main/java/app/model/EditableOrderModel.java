/*
 * Mutable order summary that is filled from JSON and can be edited through setters. Every string
 * starts as "" and service starts as an empty ServiceModel, so a Gson parse through the implicit
 * no-arg constructor keeps those defaults for any key missing from the JSON. The class has no
 * equals or hashCode, so instances compare by identity.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;
import ph.vroomvroom.R;

public class EditableOrderModel {

    @SerializedName("isScheduled")
    private boolean isScheduled;

    @SerializedName("id")
    private String id = "";

    @SerializedName("status")
    private String status = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("service")
    private ServiceModel service = new ServiceModel("", "");

    @SerializedName("statusDescription")
    private String statusDescription = "";

    public int textColor = R.color.textDark;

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

    /**
     * Declared below the getters, but it is still mapped from the JSON key "createdAt" like the
     * fields above.
     */
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("price")
    private double price;

    /**
     * The JSON key "currencyCode" fills a field named currency, so getCurrency and setCurrency are
     * its accessors.
     */
    @SerializedName("currencyCode")
    private String currency = "";

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    /**
     * setId, setStatus, setStatusDescription and setType pass their argument to
     * Checks.checkNotNullParameter. This setter and setService make no such call.
     */
    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setId(String str) {
        Checks.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    public final void setScheduled(boolean scheduled) {
        this.isScheduled = scheduled;
    }

    public final void setService(ServiceModel serviceModel) {
        this.service = serviceModel;
    }

    public final void setStatus(String str) {
        Checks.checkNotNullParameter(str, "<set-?>");
        this.status = str;
    }

    public final void setStatusDescription(String str) {
        Checks.checkNotNullParameter(str, "<set-?>");
        this.statusDescription = str;
    }

    public final void setType(String str) {
        Checks.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }
}
