/*
 * Models one address of a new order, built either fully by the main constructor or as an empty
 * placeholder holding only type and position, and passed between Android components as a
 * Parcelable. writeToParcel and the nested Creator must agree field for field on order and
 * encoding, with coordinates sent as a length followed by that many doubles. equals, hashCode,
 * toString and the parcel cover the same fourteen fields; isPrimary and isSaved take part in none
 * of them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Checks;

import java.util.Arrays;

public final class NewOrderAddressModel implements Parcelable {

    public final int type;
    public final String placeId;
    /**
     * address, the two schedule dates and email are mutable and feed equals and hashCode, so
     * changing them while the object sits in a hash-based collection leaves it filed under its old
     * hash.
     */
    public String address;
    public final Double[] coordinates;
    public final String fullName;
    public final String phone;
    public final String description;
    public final String floor;
    public final String room;
    public final String buildingBlock;
    public final int position;
    public long scheduleDateBefore;
    public long scheduleDateAfter;
    public String email;

    /**
     * Both flags default to false and are not parceled, so an instance recreated through CREATOR
     * always has them false.
     */
    public boolean isPrimary;
    public boolean isSaved;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NewOrderAddressModel> CREATOR =  new NewOrderAddressModel.Creator();

    /**
     * The ten reference parameters are checked non-null; type, position and the two long dates are
     * primitives, and coordinates may have any length, including zero.
     */
    public NewOrderAddressModel(int type, String placeId, String address, Double[] coordinates, String fullName, String phone, String description, String floor, String room, String buildingBlock, int position, long scheduleDateBefore, long scheduleDateAfter, String email) {
        Checks.checkNotNullParameter(placeId, "placeId");
        Checks.checkNotNullParameter(address, "address");
        Checks.checkNotNullParameter(coordinates, "coordinates");
        Checks.checkNotNullParameter(fullName, "fullName");
        Checks.checkNotNullParameter(phone, "phone");
        Checks.checkNotNullParameter(description, "description");
        Checks.checkNotNullParameter(floor, "floor");
        Checks.checkNotNullParameter(room, "room");
        Checks.checkNotNullParameter(buildingBlock, "buildingBlock");
        Checks.checkNotNullParameter(email, "email");
        this.type = type;
        this.placeId = placeId;
        this.address = address;
        this.coordinates = coordinates;
        this.fullName = fullName;
        this.phone = phone;
        this.description = description;
        this.floor = floor;
        this.room = room;
        this.buildingBlock = buildingBlock;
        this.position = position;
        this.scheduleDateBefore = scheduleDateBefore;
        this.scheduleDateAfter = scheduleDateAfter;
        this.email = email;
    }

    /**
     * Placeholder form with empty strings, an empty coordinate array and zero dates, so every
     * checked field is non-null and the object can be parceled and hashed before real data is
     * filled in.
     */
    public NewOrderAddressModel(int type, int position){
        this(type, "", "", new Double[]{}, "", "", "", "", "", "", position, 0, 0, "");
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof NewOrderAddressModel))
            return false;
        NewOrderAddressModel other = (NewOrderAddressModel) object;
        if (this.type != other.type)
            return false;
        if (!Checks.areEqual(this.placeId, other.placeId))
            return false;
        if (!Checks.areEqual(this.address, other.address))
            return false;
        if (!Checks.areEqual(this.coordinates, other.coordinates))
            return false;
        if (!Checks.areEqual(this.fullName, other.fullName))
            return false;
        if (!Checks.areEqual(this.phone, other.phone))
            return false;
        if (!Checks.areEqual(this.description, other.description))
            return false;
        if (!Checks.areEqual(this.floor, other.floor))
            return false;
        if (!Checks.areEqual(this.room, other.room))
            return false;
        if (!Checks.areEqual(this.buildingBlock, other.buildingBlock))
            return false;
        if (this.position != other.position)
            return false;
        if (this.scheduleDateBefore != other.scheduleDateBefore)
            return false;
        if (this.scheduleDateAfter != other.scheduleDateAfter)
            return false;
        if (!Checks.areEqual(this.email, other.email))
            return false;
        return true;
    }

    public int hashCode() {
        // Coordinates are hashed by element values through Arrays.hashCode, so two arrays with
        // equal contents contribute the same amount.
        int result = androidx.room.util.b_2.a(this.placeId, this.type * 31, 31);
        result = (androidx.room.util.b_2.a(this.address, result, 31) + Arrays.hashCode(this.coordinates)) * 31;
        result = androidx.room.util.b_2.a(this.fullName, result, 31);
        result = androidx.room.util.b_2.a(this.phone, result, 31);
        result = androidx.room.util.b_2.a(this.description, result, 31);
        result = androidx.room.util.b_2.a(this.floor, result, 31);
        result = androidx.room.util.b_2.a(this.room, result, 31);
        result = (androidx.room.util.b_2.a(this.buildingBlock, result, 31) + this.position) * 31;
        // Each long date is folded to int as v ^ (v >>> 32), mixing its high and low halves; for v
        // = 2^32 + 5 this gives 2^32 + 4, whose int cast is 4.
        return this.email.hashCode()
                + ((result + (int) (this.scheduleDateBefore ^ this.scheduleDateBefore >>> 32)) * 31
                + (int) (this.scheduleDateAfter ^ this.scheduleDateAfter >>> 32)) * 31;
    }

    public String toString() {
        return androidx.constraintlayout.core.motion.a_2.a(
                android.support.v4.media.c_2.a("NewOrderAddressModel(type=").append(this.type)
                        .append(", placeId=")
                        .append(this.placeId).append(", address=")
                        .append(this.address).append(", coordinates=")
                        .append(Arrays.toString(this.coordinates)).append(", fullName=")
                        .append(this.fullName).append(", phone=")
                        .append(this.phone).append(", description=")
                        .append(this.description).append(", floor=")
                        .append(this.floor).append(", room=")
                        .append(this.room).append(", buildingBlock=")
                        .append(this.buildingBlock).append(", position=")
                        .append(this.position).append(", scheduleDateBefore=")
                        .append(this.scheduleDateBefore).append(", scheduleDateAfter=")
                        .append(this.scheduleDateAfter).append(", email="), this.email, ')');
    }

    public void writeToParcel(Parcel parcel, int i) {
        Checks.checkNotNullParameter(parcel, "out");
        // This write order is the read order in Creator.createFromParcel; adding or moving a field
        // means changing both in step.
        parcel.writeInt(this.type);
        parcel.writeString(this.placeId);
        parcel.writeString(this.address);
        // Coordinates go out as a count and then each value unboxed, so a two-element array writes
        // int 2 and two doubles, letting the reader size its array before reading.
        parcel.writeInt(this.coordinates.length);
        for (Double doubleValue : this.coordinates) {
            parcel.writeDouble(doubleValue);
        }
        parcel.writeString(this.fullName);
        parcel.writeString(this.phone);
        parcel.writeString(this.description);
        parcel.writeString(this.floor);
        parcel.writeString(this.room);
        parcel.writeString(this.buildingBlock);
        parcel.writeInt(this.position);
        parcel.writeLong(this.scheduleDateBefore);
        parcel.writeLong(this.scheduleDateAfter);
        parcel.writeString(this.email);
    }

    private static class Creator implements Parcelable.Creator<NewOrderAddressModel> {
        public NewOrderAddressModel createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "parcel");
            int type = parcel.readInt();
            String placeId = parcel.readString();
            String address = parcel.readString();
            // The count sizes the array, and the loop reads exactly that many doubles so that the
            // next readString lines up with fullName.
            int count = parcel.readInt();
            Double[] coordinates = new Double[count];
            for (int i = 0; i != count; i++) {
                coordinates[i] = parcel.readDouble();
            }
            // Java evaluates arguments left to right, so the remaining reads fill fullName, phone,
            // description, floor, room, buildingBlock, position, the two dates and email in the
            // order they were written; reordering the constructor parameters would misassign them.
            return new NewOrderAddressModel(
                    type,
                    placeId,
                    address,
                    coordinates,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()
            );
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; every slot starts null.
         */
        public NewOrderAddressModel[] newArray(int i) {
            return new NewOrderAddressModel[i];
        }
    }
}
