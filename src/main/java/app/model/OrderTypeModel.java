/*
 * Plain holder for five strings read from the JSON keys dataId, dataTitle, id, title and type,
 * with a getter for each. The class has no equals or hashCode, so two instances compare by
 * identity.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class OrderTypeModel {

    @SerializedName("dataId")
    private String dataId;

    @SerializedName("dataTitle")
    private String dataTitle;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    public final String getDataId() {
        return this.dataId;
    }

    public final String getDataTitle() {
        return this.dataTitle;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }
}
