/*
 * Support message with an id, a title and a description read from JSON, compared and hashed on
 * those three strings.
 */
package app.model;

import android.support.v4.media.c_2;
import androidx.constraintlayout.core.motion.a_2;
import androidx.room.util.b_2;
import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class SupportMessageModel {

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportMessageModel)) {
            return false;
        }
        SupportMessageModel supportMessageModel = (SupportMessageModel) other;
        return Checks.areEqual(this.id, supportMessageModel.id) && Checks.areEqual(this.title, supportMessageModel.title) && Checks.areEqual(this.description, supportMessageModel.description);
    }

    @Override
    public int hashCode() {
        // Starts with id.hashCode() * 31, mixes in title, and then adds the description's hash,
        // following the same field order as equals.
        int result = this.id.hashCode() * 31;
        result = b_2.a(this.title, result, 31);
        return this.description.hashCode() + result;
    }

    @Override
    public String toString() {
        return a_2.a(c_2.a("SupportMessageModel(id=").append(this.id).append(", title=").append(this.title).append(", description="), this.description, ')');
    }
}
