/*
 * A one-argument callback that rejects a null string, otherwise ignores it, and clears the order
 * error by posting an empty string.
 */
package app.orderdetails.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearMessageLambda extends Lambda implements Function1 {
    public final OrderDetailsViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        // postValue delivers on the main thread, so this callback can run on a background thread.
        // Afterwards the error LiveData holds an empty string rather than null.
        this.viewModel.updatedOrderError.postValue("");
        return Unit.INSTANCE;
    }

    public ClearMessageLambda(OrderDetailsViewModel orderDetailsViewModel) {
        super(1);
        this.viewModel = orderDetailsViewModel;
    }
}
