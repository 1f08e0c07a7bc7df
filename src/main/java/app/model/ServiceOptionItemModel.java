/*
 * A single selectable option with an id, a title and a public selected flag, read by Gson from
 * "id" and "title" or built directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

final public class ServiceOptionItemModel {
    @SerializedName("id")
    private String optionId;
    @SerializedName("title")
    private String title;
    public boolean selected;

    public ServiceOptionItemModel(String str, String str2, boolean z) {
        // The empty-string default is overwritten on the next line, so optionId ends up as
        // whatever str is.
        this.optionId = "";
        this.optionId = str;
        this.selected = z;
        this.title = str2;
    }

    public final String getOptionId() {
        return this.optionId;
    }

    public final String getTitle() {
        return this.title;
    }
}
