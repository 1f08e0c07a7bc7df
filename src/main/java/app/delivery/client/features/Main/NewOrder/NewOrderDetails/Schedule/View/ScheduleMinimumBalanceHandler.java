/*
 * Handles the getOrderError stream by ending the submit state and hiding the order spinner. It
 * restores the order button to its enabled look and schedule-order label, and then shows a
 * ScheduleLowBalanceBottomSheet built with the emitted message and this fragment.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.widget.TextView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;

import kotlin.jvm.functions.Function1;

import gallery.ScheduleViewBinderKt;
import gallery.ScheduleViewLookupKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import views.ViewUtils;

public final class ScheduleMinimumBalanceHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        String message = (String) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        // Cleared first so isLoading is already false when the sheet appears.
        receiver.isSubmitting = false;
        ViewUtils.hide((RadialProgressView) receiver.findViewCached(R.id.orderProgressBar));
        BoldTextView orderButton = (BoldTextView) receiver.findViewCached(R.id.orderButton);
        // The secondary drawable and colour match the enabled branch of updateOrderButton.
        BoldTextView orderButtonView = (BoldTextView) ScheduleViewLookupKt.findScheduleView(orderButton,
                "orderButton", orderButton, R.drawable.secondary_btn_bg, receiver, R.id.orderButton);
        TextView orderButtonText = (BoldTextView) ScheduleViewBinderKt.findScheduleView(orderButtonView,
                "orderButton", orderButtonView, R.color.secondaryTextColor, receiver, R.id.orderButton);
        orderButtonText.setText(ResourceUtils.getString(receiver.requireContext(), R.string.scheduleOrder));
        // The sheet is added to the fragment's child fragment manager, so it belongs to this
        // dialog and is torn down with it.
        new ScheduleLowBalanceBottomSheet(message, receiver).show(receiver.getChildFragmentManager(), "");
        return Unit.INSTANCE;
    }

    public ScheduleMinimumBalanceHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleScheduleMinimumBalance",
                "handleScheduleMinimumBalance(Ljava/lang/String;)V", 0);
    }
}
