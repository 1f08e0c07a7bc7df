/*
 * A service option parsed from JSON: an id, type and title plus a list of item models under data,
 * and a public selected flag. equals is not overridden, so two instances are equal only when they
 * are the same object.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ServiceOptionModel {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private ArrayList<ServiceOptionItemModel> data;

    public boolean selected;

    //region Getters
    public final String getId() {
        return id;
    }

    public final ArrayList<ServiceOptionItemModel> getData() {
        return data;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    // endregion

}
