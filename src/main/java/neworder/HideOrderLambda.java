/*
 * A no-argument Kotlin function that redraws the fragment's vehicle-type section each time it is
 * invoked. It holds no state besides the fragment and always returns Unit.
 */
package neworder;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideOrderLambda extends Lambda implements Function0 {
    public final NewOrderFragment fragment;

    public HideOrderLambda(NewOrderFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        int a = NewOrderFragment.defaultIndex;
        this.fragment.updateVehicleTypeSection();
        return Unit.INSTANCE;
    }
}
