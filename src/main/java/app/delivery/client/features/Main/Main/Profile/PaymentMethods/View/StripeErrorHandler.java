/*
 * Handles error text published on the payment methods view model's errorMessage LiveData. Each
 * string first redraws the card list through showCards, which hides the spinner and the error
 * panel. The string then appears in a snackbar on the fragment's root view.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.View;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StripeErrorHandler extends FunctionReferenceImpl implements Function1 {
    public StripeErrorHandler(Object target) {
        super(1, target, PaymentMethodsFragment.class, "handleStripeError", "handleStripeError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handle(((String)value));
        return Unit.INSTANCE;
    }

    private final void handle(String s) {
        PaymentMethodsFragment fragment = (PaymentMethodsFragment)this.receiver;
        int i = PaymentMethodsFragment.defaultFlags;
        Checks.checkNotNullParameter(s, "p0");
        // The list is redrawn before the snackbar check, so it happens even when no snackbar can
        // be shown.
        fragment.showCards();
        View view = fragment.getView();
        // No snackbar is shown when the fragment has no view.
        if(view != null) {
            fragment.showSnackbar(view, s);
        }
    }
}
