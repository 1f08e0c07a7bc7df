/*
 * No-argument callback that asks the fragment's view model to load orders for the fragment's page,
 * returning Unit.
 */
package history;

import app.delivery.client.features.Main.Main.Profile.OrdersHistory.View.OrdersHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ordersHistory.viewmodel.OrdersHistoryViewModel;

public final class OrdersHistoryLoader extends Lambda implements Function0 {

    public final OrdersHistoryFragment fragment;

    public OrdersHistoryLoader(final OrdersHistoryFragment ordersHistoryFragment) {
        super(0);
        this.fragment = ordersHistoryFragment;
    }

    @Override
    public Object invoke() {
        final OrdersHistoryViewModel viewModel = this.fragment.viewModel;
        // Fails here if the fragment has no view model yet; page is read on each call, not at
        // construction.
        Intrinsics.checkNotNull(viewModel);
        viewModel.getOrders(this.fragment.page);
        return Unit.INSTANCE;
    }

}
