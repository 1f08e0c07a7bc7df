/*
 * Opens the promo code dialog for an order when its promo code equals the empty string. The
 * fragment and model are captured at construction. Both switch cases run the same steps, so
 * switchId does not change the outcome.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.model.OndemandOrderModel;
import app.model.OrderModel;
import app.util.Checks;

public final class OrderAddressClickListener implements View.OnClickListener {
    public final int switchId;
    public final OndemandOrderModel model;
    public final OrderDetailsFragment fragment;

    public OrderAddressClickListener(OndemandOrderModel ondemandOrderModel, OrderDetailsFragment orderDetailsFragment, int i) {
        this.switchId = i;
        this.model = ondemandOrderModel;
        this.fragment = orderDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Case zero and every other id behave identically, with each checking the model and
        // fragment and then testing the promo code.
        switch (this.switchId) {
            case 0:
                OrderModel orderModel = this.model;
                OrderDetailsFragment orderDetailsFragment = this.fragment;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderModel, "$model");
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                // Any non-empty promo code, or one that areEqual treats as different from "", ends
                // the click with no action.
                if (Checks.areEqual(orderModel.getPromoCode(), "")) {
                    orderDetailsFragment.showPromoCodeDialog(orderModel.getType());
                    return;
                }
                return;
            default:
                OrderModel orderModel2 = this.model;
                OrderDetailsFragment orderDetailsFragment2 = this.fragment;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderModel2, "$model");
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                if (Checks.areEqual(orderModel2.getPromoCode(), "")) {
                    orderDetailsFragment2.showPromoCodeDialog(orderModel2.getType());
                    return;
                }
                return;
        }
    }
}
