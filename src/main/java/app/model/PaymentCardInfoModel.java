/*
 * Immutable saved-card record holding id, brand, last numbers, expiry year and expiry month. Gson
 * reads it from JSON, and as a Parcelable it can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the five strings in a fixed order and CardInfoCreator reads them back in
 * that same order into the five-argument constructor, so the two must stay in step. copy builds a
 * new card from a mix of an existing card's fields and passed values. equals, hashCode and
 * toString cover all five fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class PaymentCardInfoModel implements Parcelable {
    @SerializedName("id")
    private final String cardId;
    @SerializedName("brand")
    private final String cardBrand;
    @SerializedName("lastNumbers")
    private final String lastNumbers;
    @SerializedName("expYear")
    private final String expiryYear;
    @SerializedName("expMonth")
    private final String expiryMonth;

    /**
     * Android locates this creator through the public static CREATOR field below. createFromParcel
     * rebuilds a card, and newArray only allocates an empty array of the requested size.
     */
    public static final class CardInfoCreator implements Parcelable.Creator<PaymentCardInfoModel> {
        @Override
        public PaymentCardInfoModel createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the five reads map to id, brand, last
            // numbers, expiry year and expiry month. That matches the write order in
            // writeToParcel.
            return new PaymentCardInfoModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public PaymentCardInfoModel[] newArray(int size) {
            return new PaymentCardInfoModel[size];
        }
    }

    /**
     * The Parcelable contract requires a public static field with exactly this name. Renaming it
     * stops Android from finding the creator when unparcelling.
     */
    public static final Parcelable.Creator<PaymentCardInfoModel> CREATOR = new CardInfoCreator();

    /**
     * Each of the five values is passed to Checks.checkNotNullParameter before assignment, and
     * hashCode later calls hashCode on all five directly.
     */
    public PaymentCardInfoModel(String id, String brand, String _4last, String expYear, String expMonth) {
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(brand, "brand");
        Checks.checkNotNullParameter(_4last, "_4last");
        Checks.checkNotNullParameter(expYear, "expYear");
        Checks.checkNotNullParameter(expMonth, "expMonth");
        cardId = id;
        cardBrand = brand;
        lastNumbers = _4last;
        expiryYear = expYear;
        expiryMonth = expMonth;
    }

    /**
     * Bit 1 takes the id, 2 the brand, 4 the last numbers, 8 the year and 16 the month from the
     * source; a field whose bit is clear takes the passed argument, which must not be null.
     */
    public static PaymentCardInfoModel copy(PaymentCardInfoModel paymentCardInfoModel, String id, String brand, String _4last, String expYear, String expMonth, int mask) {
        // Only fields flagged in mask are taken from the source; the others keep the passed arguments
        if ((mask & 1) != 0) {
            id = paymentCardInfoModel.cardId;
        }
        if ((mask & 2) != 0) {
            brand = paymentCardInfoModel.cardBrand;
        }
        if ((mask & 4) != 0) {
            _4last = paymentCardInfoModel.lastNumbers;
        }
        if ((mask & 8) != 0) {
            expYear = paymentCardInfoModel.expiryYear;
        }
        if ((mask & 16) != 0) {
            expMonth = paymentCardInfoModel.expiryMonth;
        }
        // The checks run on the merged values, after the mask has been applied. Mask 3 takes id
        // and brand from the source card and keeps the passed last numbers, year and month. Mask
        // 31 copies the source whole, and mask 0 uses only the arguments.
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(brand, "brand");
        Checks.checkNotNullParameter(_4last, "_4last");
        Checks.checkNotNullParameter(expYear, "expYear");
        Checks.checkNotNullParameter(expMonth, "expMonth");
        return new PaymentCardInfoModel(id, brand, _4last, expYear, expMonth);
    }

    public final String getCardBrand() {
        return cardBrand;
    }

    public final String getExpiryMonth() {
        return expiryMonth;
    }

    public final String getExpiryYear() {
        return expiryYear;
    }

    public final String getCardId() {
        return cardId;
    }

    public final String getLastNumbers() {
        return lastNumbers;
    }

    /**
     * Delegates with empty strings for all five fields, so every field holds a non-null value
     * instead of being left unset.
     */
    public PaymentCardInfoModel() {
        this("", "", "", "", "");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNullParameter(out, "out");
        // createFromParcel reads in exactly this order, so adding, removing or reordering a field
        // here needs the same change there.
        out.writeString(cardId);
        out.writeString(cardBrand);
        out.writeString(lastNumbers);
        out.writeString(expiryYear);
        out.writeString(expiryMonth);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits since only strings are
        // written.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentCardInfoModel)) {
            return false;
        }
        PaymentCardInfoModel paymentCardInfoModel = (PaymentCardInfoModel) obj;
        if (!Checks.areEqual(cardId, paymentCardInfoModel.cardId)) {
            return false;
        }
        if (!Checks.areEqual(cardBrand, paymentCardInfoModel.cardBrand)) {
            return false;
        }
        if (!Checks.areEqual(lastNumbers, paymentCardInfoModel.lastNumbers)) {
            return false;
        }
        if (!Checks.areEqual(expiryYear, paymentCardInfoModel.expiryYear)) {
            return false;
        }
        return Checks.areEqual(expiryMonth, paymentCardInfoModel.expiryMonth);
    }

    @Override
    public int hashCode() {
        int hash = this.cardId.hashCode();
        int brandHash = this.cardBrand.hashCode();
        int lastHash = this.lastNumbers.hashCode();
        int expYearHash = this.expiryYear.hashCode();
        int expMonthHash = this.expiryMonth.hashCode();
        // Fields are folded in the order id, brand, last numbers, year, month, with the running
        // total multiplied by 31 before each addition.
        return (((((((hash * 31) + brandHash) * 31) + lastHash) * 31) + expYearHash) * 31) + expMonthHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentCardInfoModel(id=");
        sb.append(cardId);
        sb.append(", brand=");
        sb.append(cardBrand);
        sb.append(", _4last=");
        sb.append(lastNumbers);
        sb.append(", expYear=");
        sb.append(expiryYear);
        sb.append(", expMonth=");
        sb.append(expiryMonth);
        sb.append(')');
        return sb.toString();
    }
}
