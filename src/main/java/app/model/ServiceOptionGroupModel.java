/*
 * Option group that Gson reads with an id, type, title and a list of option items, exposed through
 * getters, plus a public mutable selected flag; with no equals or hashCode override, groups
 * compare by identity.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

final public class ServiceOptionGroupModel {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private ArrayList<ServiceOptionItemModel> data;

    public boolean selected;

    public final String getId() {
        return this.id;
    }

    public final ArrayList<ServiceOptionItemModel> getData() {
        return this.data;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }
}
