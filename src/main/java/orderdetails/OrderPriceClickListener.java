/*
 * Click listener over an on-demand order with three variants. Variant 1 opens the cancel
 * confirmation for the order's type. Variant 0, and any variant other than 1, opens the payment
 * method dialog with the order's type, amount due, payment method, card info, payment side, and
 * service id and title. The order and fragment are captured at construction and read on each
 * click.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.model.OndemandOrderModel;

import app.util.Checks;

public final class OrderPriceClickListener implements View.OnClickListener {
    // Selects which of the merged click actions runs.
    public final int variant;
    public final OrderDetailsFragment fragment;
    public final OndemandOrderModel model;

    public OrderPriceClickListener(OrderDetailsFragment orderDetailsFragment, OndemandOrderModel ondemandOrderModel, int i) {
        this.variant = i;
        this.fragment = orderDetailsFragment;
        this.model = ondemandOrderModel;
    }

    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                OrderDetailsFragment orderDetailsFragment = this.fragment;
                OndemandOrderModel ondemandOrderModel = this.model;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                Checks.checkNotNullParameter(ondemandOrderModel, "$model");
                // The amount due is the price minus the promo amount, so a price of 250 with a
                // promo of 50 passes 200. The service must be non-null, since its id and title are
                // read directly.
                orderDetailsFragment.showPaymentMethodDialog(ondemandOrderModel.getType(), ondemandOrderModel.getPrice() - ondemandOrderModel.getPromoAmount(), ondemandOrderModel.getPaymentMethod(), ondemandOrderModel.getCardInfo(), ondemandOrderModel.getPaymentSide(), ondemandOrderModel.getService().getId(), ondemandOrderModel.getService().getTitle());
                return;
            case 1:
                OrderDetailsFragment orderDetailsFragment2 = this.fragment;
                OndemandOrderModel ondemandOrderModel2 = this.model;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                Checks.checkNotNullParameter(ondemandOrderModel2, "$model");
                // Only the order type is passed to the confirmation.
                orderDetailsFragment2.showCancelConfirm(ondemandOrderModel2.getType());
                return;
            default:
                OrderDetailsFragment orderDetailsFragment3 = this.fragment;
                OndemandOrderModel ondemandOrderModel3 = this.model;
                int i3 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment3, "this$0");
                Checks.checkNotNullParameter(ondemandOrderModel3, "$model");
                // Same call as variant 0, so both branches show the same dialog for the same
                // order.
                orderDetailsFragment3.showPaymentMethodDialog(ondemandOrderModel3.getType(), ondemandOrderModel3.getPrice() - ondemandOrderModel3.getPromoAmount(), ondemandOrderModel3.getPaymentMethod(), ondemandOrderModel3.getCardInfo(), ondemandOrderModel3.getPaymentSide(), ondemandOrderModel3.getService().getId(), ondemandOrderModel3.getService().getTitle());
                return;
        }
    }
}
