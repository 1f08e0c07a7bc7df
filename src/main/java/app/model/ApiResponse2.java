/*
 * Holds one parsed API reply. Gson fills data, code and message from the matching JSON keys, and
 * the getters return them unchanged.
 */
package app.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ApiResponse2 implements Serializable {

    @SerializedName("data")
    private JsonElement data;

    @SerializedName("code")
    private int code;

    /**
     * When the JSON has no "message" key, the empty string from this initializer stays in place.
     */
    @SerializedName("message")
    private String message = "";

    public final JsonElement getData() {
        return data;
    }

    /**
     * Status code of response.
     */
    public final int getCode() {
        return code;
    }

    /**
     * Status message of response.
     */
    public final String getMessage() {
        return message;
    }
}
