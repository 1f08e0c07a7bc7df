/*
 * Immutable pair of a text value and an int icon that can be passed through an Android Parcel.
 * CREATOR rebuilds an instance by reading a string and then an int, the same order writeToParcel
 * writes them, so the two methods must change together. Equality and hashing use both fields, so
 * two instances with the same content and icon act as the same map key.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.c_2;

import app.util.Checks;

public final class AddressInfoModel implements Parcelable {

    public static final Parcelable.Creator<AddressInfoModel> CREATOR = new Parcelable.Creator<AddressInfoModel>() {
        @Override
        public AddressInfoModel createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "parcel");
            return new AddressInfoModel(parcel.readString(), parcel.readInt());
        }

        @Override
        public AddressInfoModel[] newArray(int size) {
            return new AddressInfoModel[size];
        }
    };

    public final String content;
    public final int icon;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public AddressInfoModel(String content, int icon) {
        Checks.checkNotNullParameter(content, "content");
        this.content = content;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressInfoModel)) {
            return false;
        }
        AddressInfoModel addressInfoModel = (AddressInfoModel) other;
        return Checks.areEqual(this.content, addressInfoModel.content) && this.icon == addressInfoModel.icon;
    }

    @Override
    public int hashCode() {
        // Example: content "a" (hash 97) and icon 2 give 97 * 31 + 2 = 3009.
        return (this.content.hashCode() * 31) + this.icon;
    }

    @Override
    public String toString() {
        return c_2.a("AddressInfoModel(content=").append(this.content).append(", icon=").append(this.icon).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNullParameter(out, "out");
        out.writeString(this.content);
        out.writeInt(this.icon);
    }
}
