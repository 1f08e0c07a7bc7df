/*
 * Zero-argument Kotlin callback bound to a ScheduleFragment. When invoked, it calls refreshPrice
 * and returns Unit. It changes no promo state, unlike the reload and reset callbacks.
 */
package app.schedule.callbacks;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ScheduleCloseCallback extends Lambda implements Function0 {
    public final ScheduleFragment fragment;

    @Override
    public Object invoke() {
        ScheduleFragment fragment = this.fragment;
        int i = ScheduleFragment.DEFAULT_CODE;
        fragment.refreshPrice();
        return Unit.INSTANCE;
    }

    public ScheduleCloseCallback(ScheduleFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
