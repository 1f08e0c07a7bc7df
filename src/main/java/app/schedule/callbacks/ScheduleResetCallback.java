/*
 * Kotlin Function0 with the same steps as ScheduleReloadCallback. It clears the fragment's promo
 * discount, percent and code, then shows price loading.
 */
package app.schedule.callbacks;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ScheduleResetCallback extends Lambda implements Function0 {
    public final ScheduleFragment fragment;

    @Override
    public Object invoke() {
        ScheduleFragment fragment = this.fragment;
        // The reset happens first, so updatePromoIcon and refreshPrice both read the cleared promo
        // values.
        fragment.promoDiscount = 0.0d;
        fragment.promoPercent = 0.0f;
        fragment.promoCode = "";
        fragment.showPriceLoading();
        this.fragment.updatePromoIcon();
        this.fragment.refreshPrice();
        return Unit.INSTANCE;
    }

    public ScheduleResetCallback(ScheduleFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
