/*
 * Periodic task bound to the order details fragment. On each tick it asks the fragment's view
 * model for the estimated time of the fragment's current orderId, and it skips ticks while the
 * view model is null.
 */
package orderdetails;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.orderdetails.viewmodel.OrderDetailsViewModel;

import app.prefs.PeriodicTask;

import java.util.concurrent.TimeUnit;

public final class OrderCountdownTimer extends PeriodicTask {
    public final OrderDetailsFragment fragment;

    public OrderCountdownTimer(OrderDetailsFragment orderDetailsFragment, long j, TimeUnit timeUnit) {
        // Forwards j and its time unit to PeriodicTask after a leading 0L.
        super(0L, j, timeUnit);
        this.fragment = orderDetailsFragment;
    }

    @Override
    public final void onTick() {
        OrderDetailsViewModel orderDetailsViewModel = this.fragment.viewModel;
        if (orderDetailsViewModel != null) {
            orderDetailsViewModel.getOrderEstimatedTime(this.fragment.orderId);
        }
    }
}
