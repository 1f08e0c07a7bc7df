/*
 * Starts a reorder from the order details screen with the captured service, pickup address and
 * dropoff list. A click first puts the button into a busy state: it shows the progress spinner,
 * clears the button text and applies the disabled background. It then asks the fragment's view
 * model to reorder.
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

public final class OrderAgainClickListener implements View.OnClickListener {
    /**
     * Dropoff addresses, passed straight to reOrder; the raw ArrayList carries no element type.
     */
    public final ArrayList dropoffs;
    public final OrderDetailsFragment fragment;
    public final OrderAddressModel pickup;
    public final OptionGroup service;

    public OrderAgainClickListener(OrderDetailsFragment orderDetailsFragment, OptionGroup optionGroup, OrderAddressModel orderAddressModel, ArrayList arrayList) {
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
        // Visibility 0 is View.VISIBLE, so the whole handler is skipped while the spinner from an
        // earlier click is showing. This keeps repeated taps from sending a second reorder.
        if (((RadialProgressView) orderDetailsFragment.findViewCached(R.id.orderAgainProgressBar)).getVisibility() != 0) {
            RadialProgressView radialProgressView = (RadialProgressView) orderDetailsFragment.findViewCached(R.id.orderAgainProgressBar);
            Checks.checkNotNullExpressionValue(radialProgressView, "orderAgainProgressBar");
            ViewUtils.show(radialProgressView);
            ((BoldTextView) orderDetailsFragment.findViewCached(R.id.orderAgainButton)).setText("");
            BoldTextView boldTextView = (BoldTextView) orderDetailsFragment.findViewCached(R.id.orderAgainButton);
            Checks.checkNotNullExpressionValue(boldTextView, "orderAgainButton");
            ViewUtils.setBackground(boldTextView, R.drawable.disable_btn_bg);
            // The view model field may be null. In that case the busy state is applied but no
            // reorder request is made.
            OrderDetailsViewModel orderDetailsViewModel = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel != null) {
                orderDetailsViewModel.reOrder(optionGroup, orderAddressModel, arrayList);
            }
        }
    }
}
