/*
 * One row of a receipt as sent in JSON: title, value, type and style strings, plus a free-form
 * data element that callers decode themselves. Equality, hashing and toString cover those five
 * fields.
 */
package app.model;

import app.util.Checks;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public final class ReceiptModel  {

    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    @SerializedName("type")
    private String type;

    @SerializedName("style")
    private String style;

    /**
     * Kept as a raw JsonElement. Gson's JsonObject, JsonArray and JsonPrimitive compare by
     * content, so equals matches two rows whose data trees hold the same values.
     */
    @SerializedName("data")
    private JsonElement data;

    /**
     * Public with no SerializedName, and left out of equals, hashCode and toString, so rows that
     * differ only in action are equal.
     */
    public SurchargeModel action;

    //region Getters
    public final JsonElement getData() {
        return data;
    }

    public final String getStyle() {
        return style;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReceiptModel)) {
            return false;
        }

        ReceiptModel other = (ReceiptModel) o;
        if (!Checks.areEqual(title, other.title)) {
            return false;
        }
        if (!Checks.areEqual(value, other.value)) {
            return false;
        }
        if (!Checks.areEqual(type, other.type)) {
            return false;
        }
        if (!Checks.areEqual(style, other.style)) {
            return false;
        }
        if (!Checks.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every field is guarded against null here, matching equals.
        int result = (title == null ? 0 : title.hashCode());
        result = result * 31 + (value == null ? 0 : value.hashCode());
        result = result * 31 + (type == null ? 0 : type.hashCode());
        result = result * 31 + (style == null ? 0 : style.hashCode());
        result = result * 31 + (data == null ? 0 : data.hashCode());

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ReceiptModel(title=");
        sb.append(title);
        sb.append(", value=");
        sb.append(value);
        sb.append(", type=");
        sb.append(type);
        sb.append(", style=");
        sb.append(style);
        sb.append(", data=");
        // data is printed through JsonElement.toString, which renders it as JSON text.
        sb.append(data);
        sb.append(')');

        return sb.toString();
    }
}
