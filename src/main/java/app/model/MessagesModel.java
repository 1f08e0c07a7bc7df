/*
 * Carries a title and description pair that Gson fills from keys of the same names, read only
 * through getters; equals and hashCode use both fields, so two messages with equal text are
 * interchangeable in sets and maps.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

final public class MessagesModel {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof MessagesModel))
            return false;
        MessagesModel other = (MessagesModel) object;
        if (!Checks.areEqual(this.title, other.title))
            return false;
        if (!Checks.areEqual(this.description, other.description))
            return false;
        return true;
    }

    /**
     * Both fields are dereferenced, so hashing needs title and description present in the JSON;
     * title is weighted by 31 and description is added to it.
     */
    public int hashCode() {
        return this.description.hashCode() + this.title.hashCode() * 31;
    }

    public String toString() {
        return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("MessagesModel(title=").append(this.title).append(", description="), this.description, ')');
    }
}
