/*
 * Dispatches clicks on the order details screen by switchId. Zero opens the order's shipment label
 * URL with the app language appended. One shares the tracking link when present. Any other id
 * opens the feedback dialog with the driver, rating, rating text, feedback-seen flag, status and
 * order id. The order model and fragment are captured at construction and read on each click.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.model.OndemandOrderModel;
import app.model.OrderModel;
import app.util.Checks;
import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

public final class OrderDetailsClickListener implements View.OnClickListener {
    public final int switchId;
    public final OndemandOrderModel model;
    public final OrderDetailsFragment fragment;

    public OrderDetailsClickListener(OndemandOrderModel ondemandOrderModel, OrderDetailsFragment orderDetailsFragment, int i) {
        this.switchId = i;
        this.model = ondemandOrderModel;
        this.fragment = orderDetailsFragment;
    }

    /**
     * This constructor always uses switchId 2, which falls to the default feedback branch.
     */
    public OrderDetailsClickListener(OrderDetailsFragment orderDetailsFragment, OndemandOrderModel ondemandOrderModel) {
        this.switchId = 2;
        this.fragment = orderDetailsFragment;
        this.model = ondemandOrderModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchId) {
            case 0:
                OrderModel orderModel = this.model;
                BaseFragment baseFragment = this.fragment;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderModel, "$ondemandOrderModel");
                Checks.checkNotNullParameter(baseFragment, "this$0");
                // An empty label URL does nothing. Otherwise the language code is added as a query
                // parameter, so "label" with code "en" opens "label?lng=en".
                if (orderModel.getShipmentLabelUrl().length() > 0) {
                    ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                    ResourceUtils.openUrl((MainActivity) baseFragment.getHostActivity(), orderModel.getShipmentLabelUrl() + "?lng=" + AppSettings.languageCode);
                    return;
                }
                return;
            case 1:
                OrderModel orderModel2 = this.model;
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.fragment;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderModel2, "$model");
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                // No share happens when the model has no tracking value. The message may still be
                // whatever the model returns.
                if (orderModel2.getTrackOrder() != null) {
                    orderDetailsFragment.shareOrder(orderModel2.getTrackOrderMessage(), orderModel2.getTrackOrder());
                    return;
                }
                return;
            default:
                // Every id other than 0 and 1 reaches this branch, not only 2.
                OrderDetailsFragment orderDetailsFragment2 = (OrderDetailsFragment) this.fragment;
                OndemandOrderModel ondemandOrderModel = this.model;
                int i3 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                Checks.checkNotNullParameter(ondemandOrderModel, "$model");
                orderDetailsFragment2.showFeedbackDialog(ondemandOrderModel.getDriver(), ondemandOrderModel.getCustomerRate(), ondemandOrderModel.getCustomerRateText(), ondemandOrderModel.getHasFeedbackPageSeen(), ondemandOrderModel.getStatus(), ondemandOrderModel.getId());
                return;
        }
    }
}
