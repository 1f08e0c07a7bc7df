/*
 * Holds a banner's image and link strings, filled either from the JSON keys "image" and "href" or
 * by the constructor. It is passed between Android components as a Parcelable. writeToParcel
 * writes the image and then the link, and CREATOR reads two strings back in that order into the
 * constructor, so the order in both methods is a contract. equals and hashCode cover both strings.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import android.support.v4.media.c_2;
import androidx.constraintlayout.core.motion.a_2;

import app.util.Checks;

public final class BannerModel implements Parcelable {

    public static final Parcelable.Creator<BannerModel> CREATOR = new Parcelable.Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "parcel");
            // The first string read is the image and the second is the link, matching the write
            // order in writeToParcel.
            return new BannerModel(parcel.readString(), parcel.readString());
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    /**
     * The JSON key "image" fills this field. Renaming the Java field leaves parsing unchanged, but
     * changing the annotation value does not.
     */
    @SerializedName("image")
    private final String bannerImage;

    @SerializedName("href")
    private final String bannerLink;

    @Override
    public int describeContents() {
        return 0;
    }

    public BannerModel(String bannerImage, String bannerLink) {
        Checks.checkNotNullParameter(bannerImage, "bannerImage");
        Checks.checkNotNullParameter(bannerLink, "bannerLink");
        this.bannerImage = bannerImage;
        this.bannerLink = bannerLink;
    }

    public final String getBannerImage() {
        return this.bannerImage;
    }

    public final String getBannerLink() {
        return this.bannerLink;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerModel)) {
            return false;
        }
        BannerModel bannerModel = (BannerModel) other;
        return Checks.areEqual(this.bannerImage, bannerModel.bannerImage) && Checks.areEqual(this.bannerLink, bannerModel.bannerLink);
    }

    @Override
    public int hashCode() {
        // Example: image "a" (hash 97) and link "b" (hash 98) give 97 * 31 + 98 = 3105.
        return (this.bannerImage.hashCode() * 31) + this.bannerLink.hashCode();
    }

    @Override
    public String toString() {
        return a_2.a(c_2.a("BannerModel(bannerImage=").append(this.bannerImage).append(", bannerLink="), this.bannerLink, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNullParameter(out, "out");
        out.writeString(this.bannerImage);
        out.writeString(this.bannerLink);
    }
}
