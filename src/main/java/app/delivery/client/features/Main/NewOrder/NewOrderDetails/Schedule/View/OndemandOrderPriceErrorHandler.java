/*
 * Handles the getOndemandOrderParams stream, whose value is a map with an isServiceUnavailable
 * flag and a message. It ends the price calculation, drops the stored price and shows the message.
 * The snackbar is plain when the service is unavailable; otherwise it has a try-again action
 * holding a ScheduleRefreshCallback.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.view.View;

import kotlin.jvm.functions.Function1;

import gallery.ResourceUtilsKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

import app.schedule.callbacks.ScheduleRefreshCallback;

import ph.vroomvroom.R;

public final class OndemandOrderPriceErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        HashMap error = (HashMap) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        receiver.isCalculatingPrice = false;
        // Zeroing orderPrice keeps later net-price uses from working with the failed quote. These
        // include orderPrice minus promoDiscount in updatePaymentLabel and in the payment dialog
        // charge.
        receiver.orderPrice = 0.0;
        receiver.showPriceLoading();
        // Objects.equals treats a missing flag as false, so only an explicit TRUE takes the branch
        // without a retry action.
        if (Objects.equals(error.get("isServiceUnavailable"), Boolean.TRUE)) {
            View view = receiver.getView();
            if (view != null) {
                receiver.showSnackbar(view, String.valueOf(error.get("message")));
            }
        } else {
            View view = receiver.getView();
            if (view != null) {
                String message = String.valueOf(error.get("message"));
                receiver.showSnackbarWithAction(view, message,
                        ResourceUtilsKt.getString(receiver, "requireContext()", R.string.tryAgain),
                        new ScheduleRefreshCallback(receiver));
            }
        }
        return Unit.INSTANCE;
    }

    public OndemandOrderPriceErrorHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleCalculateOndemandOrderPriceError",
                "handleCalculateOndemandOrderPriceError(Ljava/util/HashMap;)V", 0);
    }
}
