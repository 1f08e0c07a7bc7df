/*
 * Periodic task that, each time onTick runs, asks the order details fragment's view model for the
 * estimated time of the fragment's orderId. It does nothing on ticks where the view model is null.
 */
package orderdetails;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.orderdetails.viewmodel.OrderDetailsViewModel;

import app.prefs.PeriodicTask;

import java.util.concurrent.TimeUnit;

public final class PickupOrderCountdownTimer extends PeriodicTask {
    public final OrderDetailsFragment fragment;

    public PickupOrderCountdownTimer(OrderDetailsFragment orderDetailsFragment, long j, TimeUnit timeUnit) {
        super(0L, j, timeUnit);
        this.fragment = orderDetailsFragment;
    }

    @Override
    public final void onTick() {
        OrderDetailsViewModel orderDetailsViewModel = this.fragment.viewModel;
        if (orderDetailsViewModel != null) {
            // orderId is read at each tick, so a later change to it on the fragment affects later
            // requests.
            orderDetailsViewModel.getOrderEstimatedTime(this.fragment.orderId);
        }
    }
}
