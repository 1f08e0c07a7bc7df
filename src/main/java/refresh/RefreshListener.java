/*
 * Handles swipe-to-refresh for two list screens, and listenerType picks which fragment the stored
 * object is cast to. For the orders list it reloads through the fragment's view model, and for the
 * orders history it restarts paging at page one. Both branches set the fragment's isLoading flag
 * before asking for data. While a load is running, they stop the refresh spinner instead of
 * starting another load.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Orders.View.OrdersFragment;
import app.delivery.client.features.Main.Main.Profile.OrdersHistory.View.OrdersHistoryFragment;
import orders.OrdersViewModel;
import ordersHistory.viewmodel.OrdersHistoryViewModel;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;
import zi.EndlessScrollListener;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    // 0: orders list, any other value: orders history
    public final int listenerType;
    /**
     * Stored as Object and cast in onRefresh, so it must be an OrdersFragment when listenerType is
     * 0 and an OrdersHistoryFragment otherwise, or the cast throws.
     */
    public final Object fragment;

    public RefreshListener(BaseFragment baseFragment, int i) {
        this.listenerType = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onRefresh() {
        int i = this.listenerType;
        Object obj = this.fragment;
        switch (i) {
            case 0:
                // static read that makes sure the fragment class is initialized
                int i2 = OrdersFragment.EMPTY_INT;
                OrdersFragment ordersFragment = (OrdersFragment) obj;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                OrdersViewModel ordersViewModel = ordersFragment.viewModel;
                // A missing view model and a load already in progress both end the spinner and
                // make no request.
                if (ordersViewModel == null || ordersFragment.isLoading) {
                    ((SwipeRefreshLayout) ordersFragment.findViewCached(R.id.swipeRefreshLayout)).setRefreshing(false);
                    return;
                }
                // Set before the request, so a second swipe during the load takes the early return
                // above.
                ordersFragment.isLoading = true;
                ordersViewModel.getOrders();
                return;
            default:
                int i3 = OrdersHistoryFragment.clinitMarker;
                OrdersHistoryFragment ordersHistoryFragment = (OrdersHistoryFragment) obj;
                Intrinsics.checkNotNullParameter(ordersHistoryFragment, "this$0");
                if (ordersHistoryFragment.isLoading) {
                    ((SwipeRefreshLayout) ordersHistoryFragment.findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
                    return;
                }
                // Reset before the request so the reload asks for page 1, for example after the
                // user has scrolled on to page 4.
                ordersHistoryFragment.page = 1;
                EndlessScrollListener endlessScrollListener = ordersHistoryFragment.endlessScroll;
                if (endlessScrollListener != null) {
                    // Disabled during the reload, and a null listener is skipped.
                    endlessScrollListener.setEnabled(false);
                }
                ordersHistoryFragment.isLoading = true;
                OrdersHistoryViewModel ordersHistoryViewModel = ordersHistoryFragment.viewModel;
                if (ordersHistoryViewModel != null) {
                    ordersHistoryViewModel.getOrders(ordersHistoryFragment.page);
                    return;
                }
                return;
        }
    }
}
