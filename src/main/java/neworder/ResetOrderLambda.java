/*
 * Drops the applied promotion by zeroing discount and percent and blanking the code. It then shows
 * the price loading state, refreshes the promo icon and asks the fragment for a new price.
 */
package neworder;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetOrderLambda extends Lambda implements Function0 {
    public final NewOrderFragment fragment;

    public ResetOrderLambda(NewOrderFragment newOrderFragment) {
        super(0);
        this.fragment = newOrderFragment;
    }

    @Override
    public Object invoke() {
        // All three promo fields are cleared before any UI call, so the following steps see no
        // promotion.
        this.fragment.promoDiscount = 0.0d;
        this.fragment.promoPercent = 0.0f;
        this.fragment.promoCode = "";
        this.fragment.showPriceLoading();
        this.fragment.updatePromoIcon();
        this.fragment.fetchPrice();
        return Unit.INSTANCE;
    }
}
