/*
 * Reacts to each value on the view model's errorMessage stream by ignoring its content, switching
 * to the loading state and requesting the orders again.
 */
package app.delivery.client.features.Main.Main.Orders.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import orders.OrdersViewModel;

public final class OrdersFragmentReconnect extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        OrdersFragment receiver = (OrdersFragment) this.receiver;

        // Loading is shown even when there is no view model to issue the request.
        receiver.showLoading();
        OrdersViewModel viewModel = receiver.viewModel;
        if (viewModel != null) {
            viewModel.getOrders();
        }

        return Unit.INSTANCE;
    }

    public OrdersFragmentReconnect(Object receiver) {
        super(1, receiver, OrdersFragment.class, "handleReconnect", "handleReconnect(Ljava/lang/String;)V", 0);
    }
}
