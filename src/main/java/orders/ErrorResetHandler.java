/*
 * One-argument Kotlin callback bound to an orders view model; the String it receives is only
 * checked for null and otherwise ignored.
 */
package orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that takes a String and clears the view model's error message.
 */
public final class ErrorResetHandler extends Lambda implements Function1 {
    public final OrdersViewModel viewModel;


    public ErrorResetHandler(final OrdersViewModel ordersViewModel) {
        super(1);
        this.viewModel = ordersViewModel;
    }

    @Override
    public Object invoke(Object p1) {
        String paramString = (String) p1;
        Intrinsics.checkNotNullParameter(paramString, "it");
        // Posts an empty string rather than null, so observers see an empty message.
        viewModel.errorMessage.postValue("");
        return Unit.INSTANCE;
    }

}
