/*
 * Holds a map setting that Gson reads from the "url" and "type" keys and exposes read-only through
 * getters; equality and hashing compare exactly those two strings.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

final public class MapSettingModel {
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof MapSettingModel))
            return false;
        MapSettingModel other = (MapSettingModel) object;
        if (!Checks.areEqual(this.url, other.url))
            return false;
        if (!Checks.areEqual(this.type, other.type))
            return false;
        return true;
    }

    /**
     * Both fields are dereferenced directly, so type and url must both be present whenever the
     * object is hashed, for example as a HashMap key.
     */
    public int hashCode() {
        return this.type.hashCode() + this.url.hashCode() * 31;
    }

    public String toString() {
        return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("MapSettingModel(url=").append(this.url).append(", type="), this.type, ')');
    }
}
