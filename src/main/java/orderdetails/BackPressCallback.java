/*
 * Handles a back press on the order details screen by popping the fragment's navigation back stack
 * and then asking the host activity to refresh its map, returning Unit.
 */
package orderdetails;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.Checks;
import kotlin.jvm.internal.Lambda;

public final class BackPressCallback extends Lambda implements Function1 {
    public final OrderDetailsFragment fragment;

    @Override
    public Object invoke(Object obj) {
        OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
        Checks.checkNotNullParameter(onBackPressedCallback, "$this$addCallback");
        FragmentKt.findNavController(this.fragment).popBackStack();
        this.fragment.getHostActivity().refreshMap();
        return Unit.INSTANCE;
    }

    public BackPressCallback(OrderDetailsFragment fragment2) {
        // Arity one matches the single argument invoke receives, which it casts to the
        // OnBackPressedCallback that the callback was registered on.
        super(1);
        this.fragment = fragment2;
    }
}
