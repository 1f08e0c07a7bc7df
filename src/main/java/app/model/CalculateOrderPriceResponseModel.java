/*
 * Carries an order price quote read from JSON: a currency code, a price, a promo amount and a
 * promo percentage, exposed through getters only. equals and hashCode cover all four fields. The
 * double and float fields are folded into the hash by their raw bit patterns.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import android.support.v4.media.c_2;
import androidx.room.util.b_2;

import app.util.Checks;

public final class CalculateOrderPriceResponseModel {

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("price")
    private double price;

    @SerializedName("promoAmount")
    private double promoAmount;

    /**
     * This field is a float, unlike the other numeric fields, so it holds less precision than
     * price and promoAmount.
     */
    @SerializedName("promoPercentage")
    private float promoPercentage;

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final double getPrice() {
        return this.price;
    }

    public final double getPromoAmount() {
        return this.promoAmount;
    }

    public final float getPromoPercentage() {
        return this.promoPercentage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalculateOrderPriceResponseModel)) {
            return false;
        }
        CalculateOrderPriceResponseModel calculateOrderPriceResponseModel = (CalculateOrderPriceResponseModel) other;
        return Checks.areEqual(this.price, calculateOrderPriceResponseModel.price) && Checks.areEqual(this.currencyCode, calculateOrderPriceResponseModel.currencyCode) && Checks.areEqual(this.promoAmount, calculateOrderPriceResponseModel.promoAmount) && Checks.areEqual(this.promoPercentage, calculateOrderPriceResponseModel.promoPercentage);
    }

    @Override
    public int hashCode() {
        // Each double is reduced to an int by XORing the high and low 32 bits of its raw bit
        // pattern. For a price of 0.0 the bits are all 0, so it adds 0, while -0.0 has a different
        // bit pattern and so hashes differently.
        long priceBits = Double.doubleToLongBits(this.price);
        int result = b_2.a(this.currencyCode, (int) (priceBits ^ priceBits >>> 32) * 31, 31);
        long promoAmountBits = Double.doubleToLongBits(this.promoAmount);
        // The float percentage enters through its raw int bits. The promo amount is folded the
        // same way as price; its XOR operands are written in the other order, which gives the same
        // value.
        return Float.floatToIntBits(this.promoPercentage) + (result + (int) (promoAmountBits >>> 32 ^ promoAmountBits)) * 31;
    }

    @Override
    public String toString() {
        return c_2.a("CalculateOrderPriceResponseModel(price=").append(this.price).append(", currencyCode=").append(this.currencyCode).append(", promoAmount=").append(this.promoAmount).append(", promoPercentage=").append(this.promoPercentage).append(')').toString();
    }
}
