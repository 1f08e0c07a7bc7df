/*
 * A no-argument Kotlin function that asks the fragment to fetch the price again each time it is
 * invoked. It always returns Unit.
 */
package neworder;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewOrderFragmentLambda extends Lambda implements Function0 {
    public final NewOrderFragment fragment;

    public NewOrderFragmentLambda(NewOrderFragment newOrderFragment) {
        // super(0) gives the Kotlin Lambda base class the function's arity of zero.
        super(0);
        this.fragment = newOrderFragment;
    }

    @Override
    public Object invoke() {
        int i = NewOrderFragment.defaultIndex;
        this.fragment.fetchPrice();
        return Unit.INSTANCE;
    }
}
