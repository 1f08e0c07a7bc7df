/*
 * Wraps a Gson-parsed reply: an int code, a message defaulting to empty, and an untyped JSON data
 * element left for callers to decode.
 */
package app.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ApiResponse implements Serializable {
	
	@SerializedName("code")
	private int code;
	
	@SerializedName("message")
	private String message = "";
	
	@SerializedName("data")
	private JsonElement data;
	
	public final JsonElement getData() {
		return data;
	}
}
