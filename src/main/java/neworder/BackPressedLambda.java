/*
 * Runs as the body of a back-pressed callback. Each back press opens the fragment's discard dialog
 * and returns Unit. The callback passed in is only checked for null.
 */
package neworder;

import androidx.activity.OnBackPressedCallback;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackPressedLambda extends Lambda implements Function1 {
    public final NewOrderFragment fragment;

    public BackPressedLambda(NewOrderFragment fragment) {
        // super(1) gives the Kotlin Lambda base class the function's arity of one.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
        int a = NewOrderFragment.defaultIndex;
        this.fragment.showDiscardDialog();
        return Unit.INSTANCE;
    }
}
