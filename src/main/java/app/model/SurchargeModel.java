/*
 * Immutable surcharge option with an id, title, price, maximum price, description and photo. It is
 * loaded from JSON or built by the constructor, and passed between Android components as a
 * Parcelable. The constructor's parameter order, writeToParcel's write order and CREATOR's read
 * order are all the same: string, string, double, double, string, string. Adding or reordering a
 * field means changing all three together, or a parcel will be read into the wrong fields. equals
 * and hashCode cover all six fields, and only description, photo and title have getters.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import android.support.v4.media.c_2;
import androidx.constraintlayout.core.motion.a_2;
import androidx.room.util.b_2;

import app.util.Checks;

public final class SurchargeModel implements Parcelable {

    public static final Parcelable.Creator<SurchargeModel> CREATOR = new Parcelable.Creator<SurchargeModel>() {
        @Override
        public SurchargeModel createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "parcel");
            // Reads the values in write order (id, title, price, maxPrice, description, photo),
            // and each one goes straight into the matching constructor argument.
            return new SurchargeModel(parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readString());
        }

        @Override
        public SurchargeModel[] newArray(int size) {
            return new SurchargeModel[size];
        }
    };

    @SerializedName("description")
    private final String description;

    @SerializedName("id")
    private final String id;

    @SerializedName("maxPrice")
    private final double maxPrice;

    @SerializedName("photo")
    private final String photo;

    @SerializedName("price")
    private final double price;

    @SerializedName("title")
    private final String title;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The four strings are passed to Checks.checkNotNullParameter. The two doubles are primitives,
     * so no such call is made for them.
     */
    public SurchargeModel(String id, String title, double price, double maxPrice, String description, String photo) {
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(title, "title");
        Checks.checkNotNullParameter(description, "description");
        Checks.checkNotNullParameter(photo, "photo");
        this.id = id;
        this.title = title;
        this.price = price;
        this.maxPrice = maxPrice;
        this.description = description;
        this.photo = photo;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurchargeModel)) {
            return false;
        }
        SurchargeModel surchargeModel = (SurchargeModel) other;
        return Checks.areEqual(this.id, surchargeModel.id) && Checks.areEqual(this.title, surchargeModel.title) && Checks.areEqual(this.price, surchargeModel.price) && Checks.areEqual(this.maxPrice, surchargeModel.maxPrice) && Checks.areEqual(this.description, surchargeModel.description) && Checks.areEqual(this.photo, surchargeModel.photo);
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        result = b_2.a(this.title, result, 31);
        // The doubles are folded by XORing the high and low halves of their bit patterns, the same
        // reduction Double.hashCode uses. price is added before the multiply by 31 and maxPrice
        // after it, so swapping the two values changes the hash.
        long priceBits = Double.doubleToLongBits(this.price);
        long maxPriceBits = Double.doubleToLongBits(this.maxPrice);
        result = b_2.a(this.description,
                ((result + (int) (priceBits ^ priceBits >>> 32)) * 31
                + (int) (maxPriceBits ^ maxPriceBits >>> 32)) * 31, 31);
        return this.photo.hashCode() + result;
    }

    @Override
    public String toString() {
        return a_2.a(c_2.a("SurchargeModel(id=").append(this.id).append(", title=").append(this.title).append(", price=").append(this.price).append(", maxPrice=").append(this.maxPrice).append(", description=").append(this.description).append(", photo="), this.photo, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNullParameter(out, "out");
        // This write order must stay in step with the read order in createFromParcel.
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeDouble(this.price);
        out.writeDouble(this.maxPrice);
        out.writeString(this.description);
        out.writeString(this.photo);
    }
}
