/*
 * Casts the stored owner to whatever each callback needs: accept treats it as a CountdownTimer and
 * c as an OrdersHistoryFragment. An instance therefore works only for the callback matching the
 * owner it was built with.
 */
package app.prefs;

import app.delivery.client.features.Main.Main.Profile.OrdersHistory.View.OrdersHistoryFragment;
import ordersHistory.viewmodel.OrdersHistoryViewModel;

/**
 * Utility for fragment callback operations
 */
public final class FragmentCallback implements io.reactivex.functions.Consumer, xi.b_2 {
    public final Object owner;

    public FragmentCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        CountdownTimer timer = (CountdownTimer) this.owner;
        Long it = (Long) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timer, "this$0");
        // Converts the emitted count into the value left: with startTime 5, an emission of 7 gives
        // 5 - (7 - 5) = 3.
        timer.onTick((int) ((timer.startTime - (it.longValue() - timer.startTime))));
    }

    @Override
    public void c() {
        OrdersHistoryFragment fragment = (OrdersHistoryFragment) this.owner;
        int stable = OrdersHistoryFragment.$stable;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The flag is set before the request, so calls arriving while it is still true start no
        // second request.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            OrdersHistoryViewModel ordersHistoryViewModel = fragment.viewModel;
            if (ordersHistoryViewModel != null) {
                ordersHistoryViewModel.getOrders(fragment.page);
            }
        }
    }
}
