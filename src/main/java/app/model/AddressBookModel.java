/*
 * Describes one saved address-book entry as parsed from JSON: identity, title, address text, a
 * coordinate array, location details inside a building, and a contact person. The constructor
 * passes every argument except phone through Checks.checkNotNullParameter before storing it.
 * hashCode calls hashCode on those checked fields directly and guards only phone. The serialized
 * fields are final and exposed through plain getters. The public label field is the one mutable
 * piece and sits outside equality, hashing and the string form.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

import java.util.Arrays;

public final class AddressBookModel {
	
	/**
	 * Starts as an empty string in the constructor and can be reassigned freely. Because equals,
	 * hashCode and toString ignore it, relabeling an entry never changes how it compares or
	 * hashes.
	 */
	public String label;
	
	@SerializedName("id")
	private final String id;
	@SerializedName("title")
	private final String title;
	@SerializedName("address")
	private final String address;
	@SerializedName("coordinates")
	private final Double[] coordinates;
	@SerializedName("buildingBlock")
	private final String buildingBlock;
	@SerializedName("description")
	private final String description;
	@SerializedName("floor")
	private final String floor;
	@SerializedName("room")
	private final String room;
	@SerializedName("placeId")
	private final String placeId;
	@SerializedName("fullName")
	private final String fullName;
	@SerializedName("phone")
	private final String phone;
	@SerializedName("email")
	private final String email;
	
	public AddressBookModel(String id, String title, String address, Double[] coordinates, String buildingBlock, String description, String floor, String room, String placeId, String fullName, String phone, String email) {
		Checks.checkNotNullParameter(id, "id");
		Checks.checkNotNullParameter(title, "title");
		Checks.checkNotNullParameter(address, "address");
		Checks.checkNotNullParameter(coordinates, "coordinates");
		Checks.checkNotNullParameter(buildingBlock, "buildingBlock");
		Checks.checkNotNullParameter(description, "description");
		Checks.checkNotNullParameter(floor, "floor");
		Checks.checkNotNullParameter(room, "room");
		Checks.checkNotNullParameter(placeId, "placeId");
		Checks.checkNotNullParameter(fullName, "fullName");
		Checks.checkNotNullParameter(email, "email");
		this.id = id;
		this.title = title;
		this.address = address;
		this.coordinates = coordinates;
		this.buildingBlock = buildingBlock;
		this.description = description;
		this.floor = floor;
		this.room = room;
		this.placeId = placeId;
		this.fullName = fullName;
		this.phone = phone;
		this.email = email;
		this.label = "";
	}
	
	public final String getAddress() {
		return address;
	}
	
	public final String getBuildingBlock() {
		return buildingBlock;
	}
	
	/**
	 * Returns the stored array itself, not a copy, so a caller writing into it changes this entry
	 * and its hash code.
	 */
	public final Double[] getCoordinates() {
		return coordinates;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final String getEmail() {
		return email;
	}
	
	public final String getFloor() {
		return floor;
	}
	
	public final String getFullName() {
		return fullName;
	}
	
	public final String getId() {
		return id;
	}
	
	public final String getPhone() {
		return phone;
	}
	
	public final String getPlaceId() {
		return placeId;
	}
	
	public final String getRoom() {
		return room;
	}
	
	public final String getTitle() {
		return title;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AddressBookModel)) return false;
		AddressBookModel that = (AddressBookModel) other;
		if (!Checks.areEqual(id, that.id)) return false;
		if (!Checks.areEqual(title, that.title)) return false;
		if (!Checks.areEqual(address, that.address)) return false;
		if (!Checks.areEqual(coordinates, that.coordinates)) return false;
		if (!Checks.areEqual(buildingBlock, that.buildingBlock)) return false;
		if (!Checks.areEqual(description, that.description)) return false;
		if (!Checks.areEqual(floor, that.floor)) return false;
		if (!Checks.areEqual(room, that.room)) return false;
		if (!Checks.areEqual(placeId, that.placeId)) return false;
		if (!Checks.areEqual(fullName, that.fullName)) return false;
		if (!Checks.areEqual(phone, that.phone)) return false;
		if (!Checks.areEqual(email, that.email)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Every field here except phone is dereferenced without a null check. A new field that may
		// be null needs the same guard as phone. coordinates goes through Arrays.hashCode, so it
		// hashes by element values rather than by array identity.
		int result = id.hashCode();
		result = 31 * result + title.hashCode();
		result = 31 * result + address.hashCode();
		result = 31 * result + Arrays.hashCode(coordinates);
		result = 31 * result + buildingBlock.hashCode();
		result = 31 * result + description.hashCode();
		result = 31 * result + floor.hashCode();
		result = 31 * result + room.hashCode();
		result = 31 * result + placeId.hashCode();
		result = 31 * result + fullName.hashCode();
		// phone is the only parameter the constructor does not pass to
		// Checks.checkNotNullParameter, so it alone is guarded here and contributes 0 when null.
		result = 31 * result + (phone == null ? 0 : phone.hashCode());
		result = 31 * result + email.hashCode();
		return result;
	}
	
	@Override
	public String toString() {
		// Arrays.toString prints the coordinate values, for example [14.5, 121.0], instead of the
		// array's identity.
		return "AddressBookModel(id=" + id + ", title=" + title + ", address=" + address + ", coordinates=" + Arrays.toString(coordinates) + ", buildingBlock=" + buildingBlock + ", description=" + description + ", floor=" + floor + ", room=" + room + ", placeId=" + placeId + ", fullName=" + fullName + ", phone=" + phone + ", email=" + email + ')';
	}
}
