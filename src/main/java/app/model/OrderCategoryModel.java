/*
 * Order category read from JSON with an id, an icon, a title and a list of vehicle type options.
 * note is a public field with no JSON annotation, and id has no getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class OrderCategoryModel {

    @SerializedName("id")
    private String id;

    @SerializedName("icon")
    private String icon;

    @SerializedName("options")
    private ArrayList<OrderVehicleTypeOptionsModel> options;
    public String note;

    @SerializedName("title")
    private String title;

    public final String getIcon() {
        return this.icon;
    }

    public final ArrayList<OrderVehicleTypeOptionsModel> getOptions() {
        return this.options;
    }

    public final String getTitle() {
        return this.title;
    }
}
