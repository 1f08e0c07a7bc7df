/*
 * Handles the getPickupDeliveryOrderId stream. It ends the submit state, resets the price area to
 * the "..." placeholder, hides the order spinner and restores the order button. It then shows the
 * emitted message in a snackbar whose OK action carries a ScheduleReloadCallback.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.view.View;
import android.widget.TextView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;

import kotlin.jvm.functions.Function1;

import gallery.ResourceUtilsKt;
import gallery.ScheduleViewBinderKt;
import gallery.ScheduleViewLookupKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import app.schedule.callbacks.ScheduleReloadCallback;

import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import views.ViewUtils;

/**
 * Bound to one ScheduleFragment through the constructor, and invoke reads it back from the
 * inherited receiver field.
 */
public final class InvalidPromoCodeCreateOrderHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        String message = (String) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        // Two things are reset here, isSubmitting and, through showPriceLoading, the price area.
        // This path ends an order attempt and also leaves the shown price no longer valid.
        receiver.isSubmitting = false;
        receiver.showPriceLoading();
        ViewUtils.hide((RadialProgressView) receiver.findViewCached(R.id.orderProgressBar));
        BoldTextView orderButton = (BoldTextView) receiver.findViewCached(R.id.orderButton);
        // Same secondary drawable and text colour as the enabled branch of updateOrderButton, with
        // the label reset to the schedule-order text.
        BoldTextView orderButtonView = (BoldTextView) ScheduleViewLookupKt.findScheduleView(orderButton,
                "orderButton", orderButton, R.drawable.secondary_btn_bg, receiver, R.id.orderButton);
        TextView orderButtonText = (BoldTextView) ScheduleViewBinderKt.findScheduleView(orderButtonView,
                "orderButton", orderButtonView, R.color.secondaryTextColor, receiver, R.id.orderButton);
        orderButtonText.setText(ResourceUtils.getString(receiver.requireContext(), R.string.scheduleOrder));
        View view = receiver.getView();
        // Without a view there is nothing to anchor the snackbar to, so only the state and button
        // reset above take effect.
        if (view != null) {
            receiver.showSnackbarWithAction(view, message,
                    ResourceUtilsKt.getString(receiver, "requireContext()", R.string.ok),
                    new ScheduleReloadCallback(receiver));
        }
        return Unit.INSTANCE;
    }

    public InvalidPromoCodeCreateOrderHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleInvalidPromoCodeCreateOrder",
                "handleInvalidPromoCodeCreateOrder(Ljava/lang/String;)V", 0);
    }
}
