/*
 * Rebuilds the card list when the view model publishes loaded payment methods.
 * PaymentMethodsFragment observes the paymentMethods LiveData with this object, and each value
 * triggers showCards.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.View;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.ArrayList;

public final class LoadCardSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public LoadCardSuccessHandler(Object target) {
        super(1, target, PaymentMethodsFragment.class, "handleLoadCardSuccess", "handleLoadCardSuccess(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handle(((ArrayList)value));
        return Unit.INSTANCE;
    }

    private final void handle(ArrayList arrayList) {
        PaymentMethodsFragment fragment = (PaymentMethodsFragment)this.receiver;
        int i = PaymentMethodsFragment.defaultFlags;
        Checks.checkNotNullParameter(arrayList, "p0");
        // The delivered list is only checked for null. showCards reads the cards from
        // AppSettings.pendingOrders instead, so that shared field must already hold the new cards
        // when this runs.
        fragment.showCards();
    }
}
