/*
 * Click listener over an on-demand order. Variant 0 opens the cancel confirmation for the order's
 * type, and any other variant opens the payment method dialog with the order's payment details and
 * the amount still due.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.model.OndemandOrderModel;

import app.util.Checks;

public final class OrderRetryOrPriceClickListener implements View.OnClickListener {
    // Selects which of the merged click actions runs.
    public final int variant;
    public final OrderDetailsFragment fragment;
    public final OndemandOrderModel model;

    public OrderRetryOrPriceClickListener(OrderDetailsFragment orderDetailsFragment, OndemandOrderModel ondemandOrderModel, int i) {
        this.variant = i;
        this.fragment = orderDetailsFragment;
        this.model = ondemandOrderModel;
    }

    public final void onClick(View view) {
        // Only 0 selects cancel; 1, 2 or a negative value all fall through to the payment dialog.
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
                // The amount due is the price minus the promo amount, so 80 less 15 gives 65.
                // getService() must not return null here, since its id and title are read
                // directly.
                orderDetailsFragment2.showPaymentMethodDialog(ondemandOrderModel2.getType(), ondemandOrderModel2.getPrice() - ondemandOrderModel2.getPromoAmount(), ondemandOrderModel2.getPaymentMethod(), ondemandOrderModel2.getCardInfo(), ondemandOrderModel2.getPaymentSide(), ondemandOrderModel2.getService().getId(), ondemandOrderModel2.getService().getTitle());
                return;
        }
    }
}
