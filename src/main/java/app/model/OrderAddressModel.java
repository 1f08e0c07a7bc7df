/*
 * Represents one address within an order as Gson reads it. It holds location and building details,
 * a contact person, customer and driver notes, a status, podPhoto and podSignature strings, three
 * long date values and a nullable schedulePickupNow flag. The serialized fields are mutable and
 * private, and there is no declared constructor, so values come only from Gson. Any key missing
 * from the JSON stays null for objects and 0 for the longs. equals and hashCode cover the same
 * nineteen serialized fields and treat nulls consistently, while sortIndex and tag are left out.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

import java.util.Arrays;

public final class OrderAddressModel {
	
	/**
	 * sortIndex and tag are public working fields that default to 0 and null. equals, hashCode and
	 * toString ignore them, so reordering or tagging an address never changes its equality.
	 */
	public int sortIndex;
	
	public String tag;
	
	@SerializedName("address")
	private String address;
	
	@SerializedName("coordinates")
	private Double[] coordinates;
	
	@SerializedName("buildingBlock")
	private String buildingBlock;
	
	@SerializedName("floor")
	private String floor;
	
	@SerializedName("room")
	private String room;
	
	@SerializedName("placeId")
	private String placeId;
	
	@SerializedName("fullName")
	private String fullName;
	
	@SerializedName("phone")
	private String phone;
	
	@SerializedName("email")
	private String email;
	
	@SerializedName("customerDescription")
	private String customerDescription;
	
	@SerializedName("driverDescription")
	private String driverDescription;
	
	@SerializedName("status")
	private String status;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("podPhoto")
	private String podPhoto;
	
	@SerializedName("podSignature")
	private String podSignature;
	
	@SerializedName("deliveryDate")
	private long deliveryDate;
	
	@SerializedName("scheduleDateAfter")
	private long scheduleDateAfter;
	
	@SerializedName("scheduleDateBefore")
	private long scheduleDateBefore;
	
	/**
	 * A boxed Boolean, so a missing key can be told apart from false: it reads as null, true or
	 * false.
	 */
	@SerializedName("schedulePickupNow")
	private Boolean schedulePickupNow;
	
	public final String getAddress() {
		return address;
	}
	
	public final String getBuildingBlock() {
		return buildingBlock;
	}
	
	/**
	 * Returns the stored array, not a copy, and may be null when the key is absent.
	 */
	public final Double[] getCoordinates() {
		return coordinates;
	}
	
	public final String getCustomerDescription() {
		return customerDescription;
	}
	
	public final long getDeliveryDate() {
		return deliveryDate;
	}
	
	public final String getDriverDescription() {
		return driverDescription;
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
	
	public final String getPhone() {
		return phone;
	}
	
	public final String getPlaceId() {
		return placeId;
	}
	
	public final String getPodPhoto() {
		return podPhoto;
	}
	
	public final String getPodSignature() {
		return podSignature;
	}
	
	public final String getRoom() {
		return room;
	}
	
	public final long getScheduleDateAfter() {
		return scheduleDateAfter;
	}
	
	public final long getScheduleDateBefore() {
		return scheduleDateBefore;
	}
	
	public final Boolean getSchedulePickupNow() {
		return schedulePickupNow;
	}
	
	public final String getStatus() {
		return status;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof OrderAddressModel)) return false;
		OrderAddressModel that = (OrderAddressModel) other;
		if (!Checks.areEqual(address, that.address)) return false;
		if (!Checks.areEqual(coordinates, that.coordinates)) return false;
		if (!Checks.areEqual(buildingBlock, that.buildingBlock)) return false;
		if (!Checks.areEqual(floor, that.floor)) return false;
		if (!Checks.areEqual(room, that.room)) return false;
		if (!Checks.areEqual(placeId, that.placeId)) return false;
		if (!Checks.areEqual(fullName, that.fullName)) return false;
		if (!Checks.areEqual(phone, that.phone)) return false;
		if (!Checks.areEqual(email, that.email)) return false;
		if (!Checks.areEqual(customerDescription, that.customerDescription)) return false;
		if (!Checks.areEqual(driverDescription, that.driverDescription)) return false;
		if (!Checks.areEqual(status, that.status)) return false;
		if (!Checks.areEqual(id, that.id)) return false;
		if (!Checks.areEqual(podPhoto, that.podPhoto)) return false;
		if (!Checks.areEqual(podSignature, that.podSignature)) return false;
		if (deliveryDate != that.deliveryDate) return false;
		if (scheduleDateAfter != that.scheduleDateAfter) return false;
		if (scheduleDateBefore != that.scheduleDateBefore) return false;
		if (!Checks.areEqual(schedulePickupNow, that.schedulePickupNow)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Each object field goes through a null guard that contributes 0, needed because nothing
		// here ensures a field is set. Arrays.hashCode also returns 0 for a null array and
		// otherwise hashes by element values.
		int result = (address == null ? 0 : address.hashCode());
		result = 31 * result + Arrays.hashCode(coordinates);
		result = 31 * result + (buildingBlock == null ? 0 : buildingBlock.hashCode());
		result = 31 * result + (floor == null ? 0 : floor.hashCode());
		result = 31 * result + (room == null ? 0 : room.hashCode());
		result = 31 * result + (placeId == null ? 0 : placeId.hashCode());
		result = 31 * result + (fullName == null ? 0 : fullName.hashCode());
		result = 31 * result + (phone == null ? 0 : phone.hashCode());
		result = 31 * result + (email == null ? 0 : email.hashCode());
		result = 31 * result + (customerDescription == null ? 0 : customerDescription.hashCode());
		result = 31 * result + (driverDescription == null ? 0 : driverDescription.hashCode());
		result = 31 * result + (status == null ? 0 : status.hashCode());
		result = 31 * result + (id == null ? 0 : id.hashCode());
		result = 31 * result + (podPhoto == null ? 0 : podPhoto.hashCode());
		result = 31 * result + (podSignature == null ? 0 : podSignature.hashCode());
		// Long.hashCode XORs the high and low 32 bits, so a deliveryDate of 4294967296 (only bit
		// 32 set) contributes 1 and a value of 0 contributes 0.
		result = 31 * result + Long.hashCode(deliveryDate);
		result = 31 * result + Long.hashCode(scheduleDateAfter);
		result = 31 * result + Long.hashCode(scheduleDateBefore);
		// Boolean.hashCode yields 1231 for true and 1237 for false, and the null guard gives 0, so
		// all three states of schedulePickupNow hash differently.
		result = 31 * result + (schedulePickupNow == null ? 0 : schedulePickupNow.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		// Arrays.toString renders the coordinates by value and prints null for a missing array.
		return "OrderAddressModel(address=" + address + ", coordinates=" + Arrays.toString(coordinates) + ", buildingBlock=" + buildingBlock + ", floor=" + floor + ", room=" + room + ", placeId=" + placeId + ", fullName=" + fullName + ", phone=" + phone + ", email=" + email + ", customerDescription=" + customerDescription + ", driverDescription=" + driverDescription + ", status=" + status + ", id=" + id + ", podPhoto=" + podPhoto + ", podSignature=" + podSignature + ", deliveryDate=" + deliveryDate + ", scheduleDateAfter=" + scheduleDateAfter + ", scheduleDateBefore=" + scheduleDateBefore + ", schedulePickupNow=" + schedulePickupNow + ')';
	}
}
