/*
 * Kotlin one-argument callback that casts its argument to an editable order and hands it to the
 * view model, returning Unit.
 */
package orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.EditableOrderModel;

/**
 * Callback that posts the received order as the view model's selected order.
 */
public final class OrderInfoPublisher extends Lambda implements Function1 {
    public final OrdersViewModel viewModel;


    public OrderInfoPublisher(final OrdersViewModel ordersViewModel) {
        super(1);
        this.viewModel = ordersViewModel;
    }


    @Override
    public Object invoke(Object p1) {
        // A non-order argument fails the cast and a null one fails the not-null check before
        // anything is posted.
        final EditableOrderModel orderValue = (EditableOrderModel) p1;
        Intrinsics.checkNotNullParameter(orderValue, "it");
        viewModel.selectedOrder.postValue(orderValue);
        return Unit.INSTANCE;
    }


}
