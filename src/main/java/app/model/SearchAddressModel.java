/*
 * Holds one address search result that Gson can read and that travels between Android components
 * as a Parcelable. address and placeId are required at construction, while secondaryAddress and
 * coordinates may be null, and hashCode, the parcel writer and the Creator all account for those
 * two nullable fields. address and secondaryAddress can be replaced later through setters; placeId
 * and the coordinates list reference stay fixed.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SearchAddressModel implements Parcelable {
    @SerializedName("address")
    private String address;
    @SerializedName("secondaryAddress")
    private String secondaryAddress;
    @SerializedName("placeId")
    private final String placeId;
    @SerializedName("coordinates")
    private final ArrayList<Double> coordinates;

    /**
     * Only address and placeId are checked, matching hashCode, which dereferences address directly
     * and null-guards secondaryAddress and coordinates.
     */
    public SearchAddressModel(String address, String secondaryAddress, String placeId, ArrayList<Double> coordinates) {
        Checks.checkNotNullParameter(address, "address");
        Checks.checkNotNullParameter(placeId, "placeId");
        this.address = address;
        this.secondaryAddress = secondaryAddress;
        this.placeId = placeId;
        this.coordinates = coordinates;
    }

    public final String getAddress() {
        return this.address;
    }

    /**
     * Returns the stored list, which may be null; adding to it changes equality and hash.
     */
    public final ArrayList<Double> getCoordinates() {
        return this.coordinates;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final String getSecondaryAddress() {
        return this.secondaryAddress;
    }

    /**
     * Keeps the constructor's non-null rule for address, since hashCode calls address.hashCode().
     */
    public final void setAddress(String str) {
        Checks.checkNotNullParameter(str, "<set-?>");
        this.address = str;
    }

    public final void setSecondaryAddress(String str) {
        this.secondaryAddress = str;
    }

    public static final Parcelable.Creator<SearchAddressModel> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof SearchAddressModel))
            return false;
        SearchAddressModel other = (SearchAddressModel) object;
        if (!Checks.areEqual(this.address, other.address))
            return false;
        if (!Checks.areEqual(this.secondaryAddress, other.secondaryAddress))
            return false;
        if (!Checks.areEqual(this.placeId, other.placeId))
            return false;
        if (!Checks.areEqual(this.coordinates, other.coordinates))
            return false;
        return true;
    }

    /**
     * secondaryAddress and coordinates each count as 0 when null, so a result without coordinates
     * still hashes, while address enters first, weighted by 31.
     */
    public int hashCode() {
        return androidx.room.util.b_2.a(this.placeId, (this.address.hashCode() * 31 + (
                this.secondaryAddress == null ? 0 : this.secondaryAddress.hashCode())) * 31, 31)
                + (this.coordinates == null ? 0 : this.coordinates.hashCode());
    }

    public String toString() {
        return android.support.v4.media.c_2.a("SearchAddressModel(address=").append(this.address)
                .append(", secondaryAddress=").append(this.secondaryAddress).append(", placeId=")
                .append(this.placeId).append(", coordinates=").append(this.coordinates).append(')').toString();
    }

    public void writeToParcel(Parcel parcel, int i4) {
        Checks.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.address);
        parcel.writeString(this.secondaryAddress);
        parcel.writeString(this.placeId);
        // A leading 0 marks missing coordinates, 1 is followed by size and values
        if (this.coordinates == null) {
            parcel.writeInt(0);
            return;
        }
        // For coordinates [1.5, 2.5] this writes int 1, int 2, then the doubles 1.5 and 2.5; null
        // coordinates produce only the single int 0.
        parcel.writeInt(1);
        parcel.writeInt(this.coordinates.size());
        for (Double next : this.coordinates) {
            parcel.writeDouble(next.doubleValue());
        }
    }

    /**
     * Raw Parcelable.Creator that reads fields in exactly the order writeToParcel wrote them; its
     * private constructor leaves CREATOR as the only instance made here.
     */
    private static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            Checks.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            // A zero flag means the writer saw null coordinates, so no count follows and the list
            // stays null rather than empty, keeping the copy equal to the original.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    arrayList2.add(Double.valueOf(parcel.readDouble()));
                }
                arrayList = arrayList2;
            }
            return new SearchAddressModel(readString, readString2, readString3, arrayList);
        }

        public Object[] newArray(int i4) {
            return new SearchAddressModel[i4];
        }

        private Creator() {
        }
    }
}
