/*
 * Carries an address with building details, contact fields, a note, a title and an integer address
 * type, and lets Android pass it between components as a Parcelable. writeToParcel writes the int
 * and then the nine strings in constructor order. CREATOR.createFromParcel reads them back in that
 * same order straight into the constructor, so the two sequences must stay aligned field for
 * field. The constructor passes every string through Checks.checkNotNullParameter, and hashCode
 * dereferences each one directly.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Checks;

public final class AddressDetailsModel implements Parcelable {
	
	public final int addressType;
	
	/**
	 * This is the only non-final field. Since equals and hashCode include it, reassigning address
	 * on an instance held in a hash-based collection changes its hash while it sits there.
	 */
	public String address;
	
	public final String block;
	
	public final String floor;
	
	public final String room;
	
	public final String fullName;
	
	public final String phoneNumber;
	
	public final String email;
	
	public final String note;
	
	public final String title;
	
	public AddressDetailsModel(int addressType, String address, String block, String floor, String room, String fullName, String phoneNumber, String email, String note, String title) {
		Checks.checkNotNullParameter(address, "address");
		Checks.checkNotNullParameter(block, "block");
		Checks.checkNotNullParameter(floor, "floor");
		Checks.checkNotNullParameter(room, "room");
		Checks.checkNotNullParameter(fullName, "fullName");
		Checks.checkNotNullParameter(phoneNumber, "phoneNumber");
		Checks.checkNotNullParameter(email, "email");
		Checks.checkNotNullParameter(note, "note");
		Checks.checkNotNullParameter(title, "title");
		this.addressType = addressType;
		this.address = address;
		this.block = block;
		this.floor = floor;
		this.room = room;
		this.fullName = fullName;
		this.phoneNumber = phoneNumber;
		this.email = email;
		this.note = note;
		this.title = title;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AddressDetailsModel)) return false;
		AddressDetailsModel that = (AddressDetailsModel) other;
		if (addressType != that.addressType) return false;
		if (!Checks.areEqual(address, that.address)) return false;
		if (!Checks.areEqual(block, that.block)) return false;
		if (!Checks.areEqual(floor, that.floor)) return false;
		if (!Checks.areEqual(room, that.room)) return false;
		if (!Checks.areEqual(fullName, that.fullName)) return false;
		if (!Checks.areEqual(phoneNumber, that.phoneNumber)) return false;
		if (!Checks.areEqual(email, that.email)) return false;
		if (!Checks.areEqual(note, that.note)) return false;
		if (!Checks.areEqual(title, that.title)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Starts from addressType and folds in each string with the factor 31, in the same order
		// as equals; an empty string adds 0 at its step.
		int result = addressType;
		result = 31 * result + address.hashCode();
		result = 31 * result + block.hashCode();
		result = 31 * result + floor.hashCode();
		result = 31 * result + room.hashCode();
		result = 31 * result + fullName.hashCode();
		result = 31 * result + phoneNumber.hashCode();
		result = 31 * result + email.hashCode();
		result = 31 * result + note.hashCode();
		result = 31 * result + title.hashCode();
		return result;
	}
	
	@Override
	public String toString() {
		return "AddressDetailsModel(addressType=" + addressType + ", address=" + address + ", block=" + block + ", floor=" + floor + ", room=" + room + ", fullName=" + fullName + ", phoneNumber=" + phoneNumber + ", email=" + email + ", note=" + note + ", title=" + title + ')';
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Any new field must be written here and read in createFromParcel at the same position,
		// because Parcel values carry no names and are read back purely by order.
		Checks.checkNotNullParameter(out, "out");
		out.writeInt(addressType);
		out.writeString(address);
		out.writeString(block);
		out.writeString(floor);
		out.writeString(room);
		out.writeString(fullName);
		out.writeString(phoneNumber);
		out.writeString(email);
		out.writeString(note);
		out.writeString(title);
	}
	
	//Creator
	public static final Parcelable.Creator<AddressDetailsModel> CREATOR = new Parcelable.Creator<AddressDetailsModel>() {
		
		@Override
		public AddressDetailsModel createFromParcel(Parcel parcel) {
			// Java evaluates the readInt and readString calls left to right as constructor
			// arguments, which maps each value back onto the parameter it was written from.
			Checks.checkNotNullParameter(parcel, "parcel");
			return new AddressDetailsModel(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
		}
		
		@Override
		public AddressDetailsModel[] newArray(int size) {
			// Gives Parcel a correctly typed array of the requested size, with every slot null.
			return new AddressDetailsModel[size];
		}
	};
}
