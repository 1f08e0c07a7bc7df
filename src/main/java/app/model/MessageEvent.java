/*
 * Pairs a string key with an arbitrary data payload in an immutable value, with equality and
 * hashing defined over both fields.
 */
package app.model;

import app.util.Checks;

final public class MessageEvent {
    public final String key;
    public final Object data;

    public MessageEvent(String str, Object obj) {
        // Only data is checked; key is not, yet hashCode dereferences both, so an event that gets
        // hashed needs a non-null key.
        Checks.checkNotNullParameter(obj, "data");
        this.key = str;
        this.data = obj;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof MessageEvent))
            return false;
        MessageEvent other = (MessageEvent) object;
        if (!Checks.areEqual(this.key, other.key))
            return false;
        if (!Checks.areEqual(this.data, other.data))
            return false;
        return true;
    }

    public int hashCode() {
        // The key is weighted by 31 and data's own hashCode is added, so how events compare
        // depends on the payload's equals and hashCode.
        return this.data.hashCode() + this.key.hashCode() * 31;
    }

    public String toString() {
        return android.support.v4.media.c_2.a("MessageEvent(key=").append(this.key).append(", data=").append(this.data).append(')').toString();
    }
}
