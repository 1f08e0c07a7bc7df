/*
 * Kotlin one-argument callback feeding updatedOrder; it differs from the selected-order callback
 * only in which view model field receives the order.
 */
package orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.EditableOrderModel;

/**
 * Callback that posts the received order as the view model's updated order.
 */

public final class OrderListPublisher extends Lambda implements Function1 {
    public final OrdersViewModel viewModel;

    public OrderListPublisher(final OrdersViewModel ordersViewModel) {
        super(1);
        this.viewModel = ordersViewModel;
    }

    @Override
    public Object invoke(Object p1) {
        final EditableOrderModel orderValue = (EditableOrderModel) p1;
        // Null input throws here, so updatedOrder never receives null from this path.
        Intrinsics.checkNotNullParameter(orderValue, "it");
        viewModel.updatedOrder.postValue(orderValue);
        return Unit.INSTANCE;

    }

}
