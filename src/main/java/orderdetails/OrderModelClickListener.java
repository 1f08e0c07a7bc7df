/*
 * Routes clicks on order details controls by switchId to one of two fragment actions. Zero, and
 * any id other than zero or one, shares the order's tracking value with its message when the
 * tracking value is present. One opens the promo code dialog for the order type when the promo
 * code equals "".
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.model.OndemandOrderModel;
import app.model.OrderModel;
import app.util.Checks;

public final class OrderModelClickListener implements View.OnClickListener {
    public final int switchId;
    public final OrderDetailsFragment fragment;
    public final OndemandOrderModel model;

    public OrderModelClickListener(OndemandOrderModel ondemandOrderModel, OrderDetailsFragment orderDetailsFragment, int i) {
        this.switchId = i;
        this.model = ondemandOrderModel;
        this.fragment = orderDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switchId;
        // Ids other than 0 and 1, including negative ones, run the same share path as id 0.
        if (i != 0) {
            boolean z = false;
            if (i != 1) {
                OrderModel orderModel = this.model;
                OrderDetailsFragment orderDetailsFragment = this.fragment;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderModel, "$model");
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                if (orderModel.getTrackOrder() != null) {
                    orderDetailsFragment.shareOrder(orderModel.getTrackOrderMessage(), orderModel.getTrackOrder());
                    return;
                }
                return;
            }
            OrderModel orderModel2 = this.model;
            OrderDetailsFragment orderDetailsFragment2 = this.fragment;
            int i3 = OrderDetailsFragment.DEFAULT_FLAG;
            Checks.checkNotNullParameter(orderModel2, "$model");
            Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
            // z becomes true only for a promo code equal to "". Any existing code leaves the click
            // without effect.
            if (Checks.areEqual(orderModel2.getPromoCode(), "")) {
                z = true;
            }
            if (z) {
                orderDetailsFragment2.showPromoCodeDialog(orderModel2.getType());
                return;
            }
            return;
        } else {
            OrderModel orderModel3 = this.model;
            OrderDetailsFragment orderDetailsFragment3 = this.fragment;
            int i4 = OrderDetailsFragment.DEFAULT_FLAG;
            Checks.checkNotNullParameter(orderModel3, "$model");
            Checks.checkNotNullParameter(orderDetailsFragment3, "this$0");
            // A null tracking value ends the click silently, without sharing or showing a dialog.
            if (orderModel3.getTrackOrder() != null) {
                orderDetailsFragment3.shareOrder(orderModel3.getTrackOrderMessage(), orderModel3.getTrackOrder());
            }
        }
    }
}
