/*
 * Click listener for three order detail actions picked by variant. Variant 0 opens the events
 * dialog for a pickup-delivery order, 1 opens the cancel confirmation for that order's type, and
 * any other variant opens the chat with a driver. The model is passed as Object, so the caller
 * must supply a PickupDeliveryOrderModel for variants 0 and 1 and a DriverModel otherwise.
 */
package orderdetails;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.delivery.client.features.Main.OrderDetails.Events.View.EventsDialog;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.model.DriverModel;
import app.model.PickupDeliveryOrderModel;

import app.util.Checks;

public final class OrderEventsClickListener implements View.OnClickListener {
    // Selects which of the merged click actions runs.
    public final int variant;
    public final OrderDetailsFragment fragment;
    public final Object model;

    public OrderEventsClickListener(OrderDetailsFragment orderDetailsFragment, Object obj, int i) {
        this.variant = i;
        this.fragment = orderDetailsFragment;
        this.model = obj;
    }

    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                OrderDetailsFragment orderDetailsFragment = this.fragment;
                PickupDeliveryOrderModel pickupDeliveryOrderModel = (PickupDeliveryOrderModel) this.model;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                Checks.checkNotNullParameter(pickupDeliveryOrderModel, "$pickupDeliveryOrderModel");
                Fragment eventsDialog = orderDetailsFragment.eventsDialog;
                // A new events dialog is shown only when neither the events dialog nor the share
                // sheet is visible. Repeated taps, or an open share sheet, leave the screen as it
                // is.
                if (eventsDialog == null || !eventsDialog.isVisible()) {
                    Fragment shareSheet = orderDetailsFragment.shareSheet;
                    if (shareSheet == null || !shareSheet.isVisible()) {
                        EventsDialog dialog = new EventsDialog(pickupDeliveryOrderModel.getId());
                        // Stored on the fragment before show, so the next click sees it and does
                        // not open a second one while it is visible.
                        orderDetailsFragment.eventsDialog = dialog;
                        dialog.show(orderDetailsFragment.getChildFragmentManager(), "");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                OrderDetailsFragment orderDetailsFragment2 = this.fragment;
                PickupDeliveryOrderModel pickupDeliveryOrderModel2 = (PickupDeliveryOrderModel) this.model;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                Checks.checkNotNullParameter(pickupDeliveryOrderModel2, "$pickupDeliveryOrderModel");
                orderDetailsFragment2.showCancelConfirm(pickupDeliveryOrderModel2.getType());
                return;
            default:
                OrderDetailsFragment orderDetailsFragment3 = this.fragment;
                // Only the fragment is null-checked on this path; the driver model goes to
                // showChatFragment as given.
                DriverModel driverModel = (DriverModel) this.model;
                int i3 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment3, "this$0");
                orderDetailsFragment3.showChatFragment(driverModel);
                return;
        }
    }
}
