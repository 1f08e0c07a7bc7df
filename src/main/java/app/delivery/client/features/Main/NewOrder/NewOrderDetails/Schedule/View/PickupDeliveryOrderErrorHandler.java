/*
 * Handles the getPickupPromoDetails stream by ending the submit state and restoring the order
 * button to its enabled look and schedule-order label. It also hides the order spinner and shows
 * the emitted text in a plain snackbar with no action. The price area is left as it was.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.view.View;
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

public final class PickupDeliveryOrderErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        String message = (String) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        // Cleared so isLoading can return false and the order button can be used again.
        receiver.isSubmitting = false;
        BoldTextView orderButton = (BoldTextView) receiver.findViewCached(R.id.orderButton);
        // The secondary drawable and colour match the enabled branch of updateOrderButton.
        BoldTextView orderButtonView = (BoldTextView) ScheduleViewLookupKt.findScheduleView(orderButton,
                "orderButton", orderButton, R.drawable.secondary_btn_bg, receiver, R.id.orderButton);
        TextView orderButtonText = (BoldTextView) ScheduleViewBinderKt.findScheduleView(orderButtonView,
                "orderButton", orderButtonView, R.color.secondaryTextColor, receiver, R.id.orderButton);
        orderButtonText.setText(ResourceUtils.getString(receiver.requireContext(), R.string.scheduleOrder));
        ViewUtils.hide((RadialProgressView) receiver.findViewCached(R.id.orderProgressBar));
        View view = receiver.getView();
        // getView is null after the view is destroyed, and the snackbar is then skipped while the
        // resets above still apply.
        if (view != null) {
            receiver.showSnackbar(view, message);
        }
        return Unit.INSTANCE;
    }

    public PickupDeliveryOrderErrorHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleCreateSchedulePickupDeliveryOrderOrderError",
                "handleCreateSchedulePickupDeliveryOrderOrderError(Ljava/lang/String;)V", 0);
    }
}
