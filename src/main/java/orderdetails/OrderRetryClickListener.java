/*
 * Click listener over an on-demand order. Variant 0 and every other variant both open the
 * fragment's cancel confirmation for the order's type, so the variant passed to the constructor
 * does not change what a click does.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.model.OndemandOrderModel;

import app.util.Checks;

public final class OrderRetryClickListener implements View.OnClickListener {
    // Selects which of the merged click actions runs.
    public final int variant;
    public final OrderDetailsFragment fragment;
    /**
     * Only its type is read on click.
     */
    public final OndemandOrderModel model;

    /**
     * The variant is stored as given; any value reaches one of the two matching branches.
     */
    public OrderRetryClickListener(OrderDetailsFragment orderDetailsFragment, OndemandOrderModel ondemandOrderModel, int i) {
        this.variant = i;
        this.fragment = orderDetailsFragment;
        this.model = ondemandOrderModel;
    }

    public final void onClick(View view) {
        // Both branches null-check the fragment and model, then pass only the order type and leave
        // the rest of the model unread.
        switch (this.variant) {
            case 0:
                OrderDetailsFragment orderDetailsFragment = this.fragment;
                OndemandOrderModel ondemandOrderModel = this.model;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                Checks.checkNotNullParameter(ondemandOrderModel, "$model");
                orderDetailsFragment.showCancelConfirm(ondemandOrderModel.getType());
                return;
            default:
                OrderDetailsFragment orderDetailsFragment2 = this.fragment;
                OndemandOrderModel ondemandOrderModel2 = this.model;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                Checks.checkNotNullParameter(ondemandOrderModel2, "$model");
                orderDetailsFragment2.showCancelConfirm(ondemandOrderModel2.getType());
                return;
        }
    }
}
