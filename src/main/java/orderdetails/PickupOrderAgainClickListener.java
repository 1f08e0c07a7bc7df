/*
 * Starts a reorder from the pickup-delivery section of the order details screen, using the
 * captured service, pickup address and dropoff list. Each click first gives that section's reorder
 * button a busy look: it shows its spinner, clears its label and applies the disabled background.
 * It then hands the data to the fragment's view model.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.model.OptionGroup;
import app.model.OrderAddressModel;

import app.orderdetails.viewmodel.OrderDetailsViewModel;

import views.ViewUtils;

import java.util.ArrayList;

import app.util.Checks;
import ph.vroomvroom.R;

public final class PickupOrderAgainClickListener implements View.OnClickListener {
    /**
     * Passed straight to reOrder as the dropoff list.
     */
    public final ArrayList dropoffs;
    public final OrderDetailsFragment fragment;
    public final OrderAddressModel pickup;
    public final OptionGroup service;

    public PickupOrderAgainClickListener(OrderDetailsFragment orderDetailsFragment, OptionGroup optionGroup, OrderAddressModel orderAddressModel, ArrayList arrayList) {
        this.fragment = orderDetailsFragment;
        this.service = optionGroup;
        this.pickup = orderAddressModel;
        this.dropoffs = arrayList;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsFragment orderDetailsFragment = this.fragment;
        OptionGroup optionGroup = this.service;
        OrderAddressModel orderAddressModel = this.pickup;
        ArrayList arrayList = this.dropoffs;
        int i = OrderDetailsFragment.DEFAULT_FLAG;
        Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
        Checks.checkNotNullParameter(optionGroup, "$service");
        Checks.checkNotNullParameter(orderAddressModel, "$pickup");
        Checks.checkNotNullParameter(arrayList, "$dropoffs");
        // Visibility 0 is View.VISIBLE. While the spinner from an earlier tap is showing, the
        // click is ignored, so one reorder is requested per busy period.
        if (((RadialProgressView) orderDetailsFragment.findViewCached(R.id.pickupDeliveryOrderAgainProgressBar)).getVisibility() != 0) {
            RadialProgressView radialProgressView = (RadialProgressView) orderDetailsFragment.findViewCached(R.id.pickupDeliveryOrderAgainProgressBar);
            Checks.checkNotNullExpressionValue(radialProgressView, "pickupDeliveryOrderAgainProgressBar");
            ViewUtils.show(radialProgressView);
            ((BoldTextView) orderDetailsFragment.findViewCached(R.id.pickupDeliveryOrderAgainButton)).setText("");
            BoldTextView boldTextView = (BoldTextView) orderDetailsFragment.findViewCached(R.id.pickupDeliveryOrderAgainButton);
            Checks.checkNotNullExpressionValue(boldTextView, "pickupDeliveryOrderAgainButton");
            ViewUtils.setBackground(boldTextView, R.drawable.disable_btn_bg);
            // When the view model is null, the busy look is applied but reOrder is not called.
            OrderDetailsViewModel orderDetailsViewModel = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel != null) {
                orderDetailsViewModel.reOrder(optionGroup, orderAddressModel, arrayList);
            }
        }
    }
}
