/*
 * A no-argument Kotlin function that makes the fragment fetch the price again on each call and
 * then returns Unit. It holds only the fragment.
 */
package neworder;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewOrderFragmentLambda2 extends Lambda implements Function0 {
    public final NewOrderFragment fragment;

    public NewOrderFragmentLambda2(NewOrderFragment fragment) {
        // super(0) gives the Lambda base class an arity of zero.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        int a = NewOrderFragment.defaultIndex;
        this.fragment.fetchPrice();
        return Unit.INSTANCE;
    }
}
