/*
 * Click listener for two order detail actions, picked by the constructor that built it. The driver
 * constructor sets variant 1, which dials the driver's phone from the host activity. The
 * pickup-delivery constructor sets variant 0, which opens the promo code dialog when the order has
 * no promo code. The model field holds whichever object the constructor received and is cast back
 * per variant.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.model.DriverModel;
import app.model.PickupDeliveryOrderModel;

import app.prefs.ResourceUtils;

import app.util.Checks;

public final class OrderDetailsClickHandler implements View.OnClickListener {
    // Selects which of the merged click actions runs.
    public final int variant;
    public final OrderDetailsFragment fragment;
    public final Object model;

    public OrderDetailsClickHandler(OrderDetailsFragment orderDetailsFragment, DriverModel driverModel) {
        this.variant = 1;
        this.fragment = orderDetailsFragment;
        this.model = driverModel;
    }

    public OrderDetailsClickHandler(PickupDeliveryOrderModel pickupDeliveryOrderModel, OrderDetailsFragment orderDetailsFragment) {
        this.variant = 0;
        this.model = pickupDeliveryOrderModel;
        this.fragment = orderDetailsFragment;
    }

    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PickupDeliveryOrderModel pickupDeliveryOrderModel = (PickupDeliveryOrderModel) this.model;
                OrderDetailsFragment orderDetailsFragment = this.fragment;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(pickupDeliveryOrderModel, "$pickupDeliveryOrderModel");
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                // The promo dialog opens only when the code equals ""; an order that already has a
                // code makes the click do nothing.
                if (Checks.areEqual(pickupDeliveryOrderModel.getPromoCode(), "")) {
                    orderDetailsFragment.showPromoCodeDialog(pickupDeliveryOrderModel.getType());
                    return;
                }
                return;
            default:
                OrderDetailsFragment orderDetailsFragment2 = this.fragment;
                DriverModel driverModel = (DriverModel) this.model;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                // Needs the host activity to be a MainActivity. Only the fragment is null-checked
                // here, not the driver model.
                ResourceUtils.callPhone((MainActivity) orderDetailsFragment2.getHostActivity(), driverModel.getPhone());
                return;
        }
    }
}
