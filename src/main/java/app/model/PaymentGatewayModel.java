/*
 * Immutable pair of a display name and a gateway string, read from the JSON keys "name" and
 * "gateway" and written to and rebuilt from an Android Parcel. writeToParcel writes name then
 * gateway, and GatewayCreator reads them back in that order into the constructor. The constructor
 * passes both values to Checks.checkNotNullParameter, and equals, hashCode and toString use both
 * fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class PaymentGatewayModel implements Parcelable {
    @SerializedName("name")
    private final String name;
    @SerializedName("gateway")
    private final String gateway;

    public static final class GatewayCreator implements Parcelable.Creator<PaymentGatewayModel> {
        @Override
        public PaymentGatewayModel createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "parcel");
            // With left-to-right argument evaluation the first read becomes the name and the
            // second the gateway, mirroring writeToParcel.
            return new PaymentGatewayModel(parcel.readString(), parcel.readString());
        }

        @Override
        public PaymentGatewayModel[] newArray(int size) {
            return new PaymentGatewayModel[size];
        }
    }

    /**
     * Android finds the creator only through a public static field with this exact name.
     */
    public static final Parcelable.Creator<PaymentGatewayModel> CREATOR = new GatewayCreator();

    public PaymentGatewayModel(String name, String gateway) {
        Checks.checkNotNullParameter(name, "name");
        Checks.checkNotNullParameter(gateway, "gateway");
        this.name = name;
        this.gateway = gateway;
    }

    public final String getGateway() {
        return gateway;
    }

    public final String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNullParameter(out, "out");
        // This write order must match the two reads in GatewayCreator.createFromParcel.
        out.writeString(name);
        out.writeString(gateway);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentGatewayModel)) {
            return false;
        }
        PaymentGatewayModel paymentGatewayModel = (PaymentGatewayModel) obj;
        if (!Checks.areEqual(name, paymentGatewayModel.name)) {
            return false;
        }
        return Checks.areEqual(gateway, paymentGatewayModel.gateway);
    }

    @Override
    public int hashCode() {
        int hash = this.name.hashCode();
        int gatewayHash = this.gateway.hashCode();
        // A name hash of 2 and a gateway hash of 5 give 2 * 31 + 5 = 67.
        return hash * 31 + gatewayHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentGatewayModel(name=");
        sb.append(name);
        sb.append(", gateway=");
        sb.append(gateway);
        sb.append(')');
        return sb.toString();
    }
}
