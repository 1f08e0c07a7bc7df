/*
 * Clears any applied promotion on the fragment, then refreshes the promo icon and fetches the
 * price again, as a no-argument Kotlin function.
 */
package neworder;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearOrderLambda extends Lambda implements Function0 {
    public final NewOrderFragment fragment;

    public ClearOrderLambda(NewOrderFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Discount, percent and code are reset together, so no part of the old promotion is left
        // on the fragment.
        this.fragment.promoDiscount = 0.0d;
        this.fragment.promoPercent = 0.0f;
        this.fragment.promoCode = "";
        // The loading state is shown and the icon updated before the price is fetched again.
        this.fragment.showPriceLoading();
        this.fragment.updatePromoIcon();
        this.fragment.fetchPrice();
        return Unit.INSTANCE;
    }
}
