/*
 * Handles the getOndemandOrderId stream by ending the price calculation and putting the "..."
 * placeholder in the price area. It then shows the emitted message in a snackbar whose OK action
 * carries a ScheduleResetCallback for the fragment.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.view.View;

import kotlin.jvm.functions.Function1;

import gallery.ResourceUtilsKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import app.schedule.callbacks.ScheduleResetCallback;

import ph.vroomvroom.R;

public final class InvalidPromoCodeCalculatePriceHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        String message = (String) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        // Cleared first so isLoading no longer counts a price request.
        receiver.isCalculatingPrice = false;
        receiver.showPriceLoading();
        View view = receiver.getView();
        // getView is null once the view is gone, and then only the state reset above runs.
        if (view != null) {
            receiver.showSnackbarWithAction(view, message,
                    ResourceUtilsKt.getString(receiver, "requireContext()", R.string.ok),
                    new ScheduleResetCallback(receiver));
        }
        return Unit.INSTANCE;
    }

    public InvalidPromoCodeCalculatePriceHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleInvalidPromoCodeCalculatePrice",
                "handleInvalidPromoCodeCalculatePrice(Ljava/lang/String;)V", 0);
    }
}
