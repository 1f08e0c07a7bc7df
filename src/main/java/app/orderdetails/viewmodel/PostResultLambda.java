/*
 * A one-argument callback that hands a non-null OrderModel to the view model's updatedOrder
 * LiveData.
 */
package app.orderdetails.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.OrderModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostResultLambda extends Lambda implements Function1 {
    public final OrderDetailsViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        OrderModel orderModel = (OrderModel) obj;
        Intrinsics.checkNotNullParameter(orderModel, "it");
        // postValue queues the update for the main thread. If several calls land before it runs,
        // observers see only the last order.
        this.viewModel.updatedOrder.postValue(orderModel);
        return Unit.INSTANCE;
    }

    public PostResultLambda(OrderDetailsViewModel orderDetailsViewModel) {
        super(1);
        this.viewModel = orderDetailsViewModel;
    }
}
