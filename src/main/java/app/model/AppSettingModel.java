/*
 * Holds application-wide settings parsed from JSON, with each field mapped by its @SerializedName
 * key. Each field has a getter and none has a setter, so values arrive only through
 * deserialization. equals, hashCode and toString all walk the same fifteen fields in the same
 * order, starting with currencyCode and ending with banners. The getters return the stored lists
 * and the array itself rather than copies, so a caller that modifies them changes this model.
 * Nested settings such as the map, update, timer and OneSignal bypass values live in their own
 * model classes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import android.support.v4.media.c_2;
import androidx.room.util.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.util.Checks;

public final class AppSettingModel {

    @SerializedName("applicationMap")
    private MapSettingModel applicationMap;

    @SerializedName("appUpdate")
    private UpdateModel appUpdate;

    @SerializedName("banners")
    private ArrayList<BannerModel> banners;

    @SerializedName("calendarType")
    private String calendarType;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("currencyFormat")
    private String currencyFormat;

    /**
     * This is a boxed Double array rather than double[], so its elements may be null. Hashing and
     * printing go through the Arrays helpers because an array's own hashCode and toString depend
     * on identity, not contents.
     */
    @SerializedName("defaultLocation")
    private Double[] defaultLocation;

    @SerializedName("homePageTitle")
    private String homePageTitle;

    /**
     * Because this is a primitive boolean, a JSON object without this key leaves it false.
     */
    @SerializedName("isShowingCurrencyActive")
    private boolean isShowingCurrencyActive;

    @SerializedName("onesignalBypass")
    private OneSignalBypassModel onesignalBypass;

    @SerializedName("payment")
    private ArrayList<PaymentGatewayModel> payment;

    /**
     * The values are boxed Doubles because an ArrayList cannot hold primitive double.
     */
    @SerializedName("predefinedPaymentValues")
    private ArrayList<Double> predefinedPaymentValues;

    @SerializedName("stripePublicApiKey")
    private String stripePublicApiKey;

    @SerializedName("supportPhone")
    private String supportPhone;

    @SerializedName("timer")
    private TimerSettingModel timer;

    public final UpdateModel getAppUpdate() {
        return this.appUpdate;
    }

    public final MapSettingModel getApplicationMap() {
        return this.applicationMap;
    }

    public final ArrayList<BannerModel> getBanners() {
        return this.banners;
    }

    public final String getCalendarType() {
        return this.calendarType;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final String getCurrencyFormat() {
        return this.currencyFormat;
    }

    public final Double[] getDefaultLocation() {
        return this.defaultLocation;
    }

    public final String getHomePageTitle() {
        return this.homePageTitle;
    }

    public final OneSignalBypassModel getOnesignalBypass() {
        return this.onesignalBypass;
    }

    public final ArrayList<PaymentGatewayModel> getPayment() {
        return this.payment;
    }

    public final ArrayList<Double> getPredefinedPaymentValues() {
        return this.predefinedPaymentValues;
    }

    public final String getStripePublicApiKey() {
        return this.stripePublicApiKey;
    }

    public final String getSupportPhone() {
        return this.supportPhone;
    }

    public final TimerSettingModel getTimer() {
        return this.timer;
    }

    public final boolean isShowingCurrencyActive() {
        return this.isShowingCurrencyActive;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppSettingModel)) {
            return false;
        }
        AppSettingModel appSettingModel = (AppSettingModel) other;
        // Stops at the first field that differs. The field order here is the same one hashCode and
        // toString follow.
        return Checks.areEqual(this.currencyCode, appSettingModel.currencyCode) && this.isShowingCurrencyActive == appSettingModel.isShowingCurrencyActive && Checks.areEqual(this.homePageTitle, appSettingModel.homePageTitle) && Checks.areEqual(this.currencyFormat, appSettingModel.currencyFormat) && Checks.areEqual(this.supportPhone, appSettingModel.supportPhone) && Checks.areEqual(this.stripePublicApiKey, appSettingModel.stripePublicApiKey) && Checks.areEqual(this.predefinedPaymentValues, appSettingModel.predefinedPaymentValues) && Checks.areEqual(this.payment, appSettingModel.payment) && Checks.areEqual(this.calendarType, appSettingModel.calendarType) && Checks.areEqual(this.onesignalBypass, appSettingModel.onesignalBypass) && Checks.areEqual(this.timer, appSettingModel.timer) && Checks.areEqual(this.applicationMap, appSettingModel.applicationMap) && Checks.areEqual(this.defaultLocation, appSettingModel.defaultLocation) && Checks.areEqual(this.appUpdate, appSettingModel.appUpdate) && Checks.areEqual(this.banners, appSettingModel.banners);
    }

    @Override
    public int hashCode() {
        // Reference fields are hashed through null-safe helpers, so absent settings contribute 0.
        int result = Objects.hashCode(this.currencyCode) * 31;
        int showingCurrency = this.isShowingCurrencyActive ? 1 : 0;
        // The flag adds 1 when true and 0 when false, and the sum is then scaled by 31.
        result = (result + (showingCurrency != 0 ? 1 : showingCurrency)) * 31;
        result = (Objects.hashCode(this.homePageTitle) + result) * 31;
        result = (Objects.hashCode(this.currencyFormat) + result) * 31;
        result = (Objects.hashCode(this.supportPhone) + result) * 31;
        result = (Objects.hashCode(this.stripePublicApiKey) + result) * 31;
        result = (Objects.hashCode(this.predefinedPaymentValues) + result) * 31;
        result = (Objects.hashCode(this.payment) + result) * 31;
        result = (Objects.hashCode(this.calendarType) + result) * 31;
        result = (Objects.hashCode(this.onesignalBypass) + result) * 31;
        result = (Objects.hashCode(this.timer) + result) * 31;
        // Folds in two fields at once. applicationMap is added and scaled first, then
        // Arrays.hashCode adds a value built from the array's elements, which is 0 when the array
        // is null.
        result = ((Objects.hashCode(this.applicationMap) + result) * 31 + Arrays.hashCode(this.defaultLocation)) * 31;
        result = (Objects.hashCode(this.appUpdate) + result) * 31;
        // banners is added last with no trailing multiply, matching the last field compared in
        // equals.
        return Objects.hashCode(this.banners) + result;
    }

    @Override
    public String toString() {
        // defaultLocation goes through Arrays.toString so its element values print instead of an
        // array identity.
        return c_2.a("AppSettingModel(currencyCode=").append(this.currencyCode)
                .append(", isShowingCurrencyActive=").append(this.isShowingCurrencyActive).append(", homePageTitle=").append(this.homePageTitle)
                .append(", currencyFormat=").append(this.currencyFormat).append(", supportPhone=").append(this.supportPhone)
                .append(", stripePublicApiKey=").append(this.stripePublicApiKey).append(", predefinedPaymentValues=").append(this.predefinedPaymentValues)
                .append(", payment=").append(this.payment).append(", calendarType=").append(this.calendarType).append(", onesignalBypass=")
                .append(this.onesignalBypass).append(", timers=").append(this.timer).append(", applicationMap=").append(this.applicationMap)
                .append(", defaultLocation=").append(Arrays.toString(this.defaultLocation)).append(", appUpdate=").append(this.appUpdate)
                .append(", banners=").append(this.banners).append(')').toString();
    }
}
