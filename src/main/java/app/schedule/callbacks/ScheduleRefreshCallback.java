/*
 * Kotlin Function0 that, when invoked, calls refreshPrice on the held ScheduleFragment and returns
 * Unit. It behaves exactly like ScheduleCloseCallback and leaves the promo fields untouched.
 */
package app.schedule.callbacks;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ScheduleRefreshCallback extends Lambda implements Function0 {
    public final ScheduleFragment fragment;

    @Override
    public Object invoke() {
        ScheduleFragment fragment = this.fragment;
        int i = ScheduleFragment.DEFAULT_CODE;
        fragment.refreshPrice();
        return Unit.INSTANCE;
    }

    public ScheduleRefreshCallback(ScheduleFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
