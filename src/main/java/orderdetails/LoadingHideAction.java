/*
 * Runs as a no-argument callback that hides the order details loading spinner and then asks the
 * fragment's view model to load order info for the fragment's current orderId.
 */
package orderdetails;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.Checks;
import kotlin.jvm.internal.Lambda;
import ph.vroomvroom.R;
import views.ViewUtils;
import app.orderdetails.viewmodel.OrderDetailsViewModel;

public final class LoadingHideAction extends Lambda<Unit> implements Function0<Unit> {
    public final OrderDetailsFragment fragment;

    @Override
    public Unit invoke() {
        RadialProgressView radialProgressView = (RadialProgressView) this.fragment.findViewCached(R.id.loadingProgressBar);
        Checks.checkNotNullExpressionValue(radialProgressView, "loadingProgressBar");
        ViewUtils.hide(radialProgressView);
        OrderDetailsFragment orderDetailsFragment = this.fragment;
        OrderDetailsViewModel viewModel = orderDetailsFragment.viewModel;
        // When the view model is null, only the spinner is hidden and no order info is requested.
        if (viewModel != null) {
            viewModel.getOrderInfo(orderDetailsFragment.orderId);
        }
        return Unit.INSTANCE;
    }

    public LoadingHideAction(OrderDetailsFragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }
}
