/*
 * Handles a successful removal of a payment method by leaving the manage screen.
 * ManagePaymentMethodFragment observes its view model's deleteStatus LiveData with this object.
 * Each value is cast to String, checked for null, and then the fragment's navigation controller
 * pops one entry off the back stack.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.ManagePaymentMethod.View;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DeletePaymentMethodSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public DeletePaymentMethodSuccessHandler(Object target) {
        // Binds to a ManagePaymentMethodFragment; handle casts the receiver back to that type.
        super(1, target, ManagePaymentMethodFragment.class, "handleDeletePaymentMethodSuccess", "handleDeletePaymentMethodSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handle(((String)value));
        return Unit.INSTANCE;
    }

    private final void handle(String message) {
        ManagePaymentMethodFragment fragment = (ManagePaymentMethodFragment)this.receiver;
        int i = ManagePaymentMethodFragment.defaultFlags;
        Checks.checkNotNullParameter(message, "p0");
        // The message text is not displayed; reaching this call is itself the success signal.
        FragmentKt.findNavController(fragment).popBackStack();
    }
}
