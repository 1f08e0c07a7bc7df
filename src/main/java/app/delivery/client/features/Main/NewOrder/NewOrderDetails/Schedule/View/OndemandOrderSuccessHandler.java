/*
 * Handles the getOndemandPromoResult stream, whose value is the created order. It marks the host
 * MainActivity's map as created and ends the submit state. It then navigates to the order details
 * destination with the order id, a source tag and the server message, and closes the schedule
 * dialog.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.features.MainActivity.View.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Pair;
import kotlin.Unit;

import app.model.CreateOrderResponseModel;

import navigation.FragmentUtils;

import ph.vroomvroom.R;

public final class OndemandOrderSuccessHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        CreateOrderResponseModel response = (CreateOrderResponseModel) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        ((MainActivity) receiver.getHostActivity()).setMapCreated(true);
        receiver.isSubmitting = false;
        // The bundle keys are orderId, from and message, and on this path from is always
        // scheduleOrderNow.
        Pair[] pairs = new Pair[3];
        String orderId = response.getOrderId();
        pairs[0] = new Pair<>("orderId", orderId);
        pairs[1] = new Pair<>("from", "scheduleOrderNow");
        String message = response.getMessage();
        pairs[2] = new Pair<>("message", message);
        Bundle bundle = BundleKt.bundleOf(pairs);
        // Navigation starts from the newOrderFragment destination. The nav controller is looked up
        // through this fragment before dismiss closes it.
        FragmentUtils.navigate(FragmentKt.findNavController(receiver), R.id.newOrderFragment,
                R.id.action_newOrderFragment_to_OrderDetails, bundle);
        receiver.dismiss();
        return Unit.INSTANCE;
    }

    public OndemandOrderSuccessHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleCreateScheduleOndemandOrderOrderSuccess",
                "handleCreateScheduleOndemandOrderOrderSuccess(Lapp/delivery/client/Model/CreateOrderResponseModel;)V",
                0);
    }
}
