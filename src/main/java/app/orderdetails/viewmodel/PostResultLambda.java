package app.orderdetails.viewmodel;

import functions.Function1;
import lang.Unit;
import app.model.OrderModel;
import app.util.Intrinsics;
import app.util.Lambda;

/**
 * Forwards an OrderModel to orderResult. postValue lets callers run off the main thread.
 */
public final class PostResultLambda extends Lambda implements Function1 {
    public final OrderDetailsViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        OrderModel orderModel = (OrderModel) obj;
        // A null model throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(orderModel, "it");
        this.viewModel.orderResult.postValue(orderModel);
        return Unit.INSTANCE;
    }

    public PostResultLambda(OrderDetailsViewModel orderDetailsViewModel) {
        super(1);
        this.viewModel = orderDetailsViewModel;
    }
}
