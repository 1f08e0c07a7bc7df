/*
 * Kotlin Function0 that drops any applied promo from the held ScheduleFragment and recomputes the
 * price. It zeroes the discount and percent, empties the code and shows price loading.
 */
package app.schedule.callbacks;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ScheduleReloadCallback extends Lambda implements Function0 {
    public final ScheduleFragment fragment;

    @Override
    public Object invoke() {
        ScheduleFragment fragment = this.fragment;
        // The fields are cleared before updatePromoIcon and refreshPrice run, so both calls see no
        // promo applied.
        fragment.promoDiscount = 0.0d;
        fragment.promoPercent = 0.0f;
        fragment.promoCode = "";
        fragment.showPriceLoading();
        this.fragment.updatePromoIcon();
        this.fragment.refreshPrice();
        return Unit.INSTANCE;
    }

    public ScheduleReloadCallback(ScheduleFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
