/*
 * Reacts to a failed removal of a payment method on the manage screen. ManagePaymentMethodFragment
 * observes its view model's deleteMessage LiveData with an instance of this class. Each emitted
 * value is cast to a String and passed to handle, which brings the remove button back, hides its
 * spinner so the user can try again, and shows the text in a snackbar.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.ManagePaymentMethod.View;

import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class DeletePaymentMethodErrorHandler extends FunctionReferenceImpl implements Function1 {
    public DeletePaymentMethodErrorHandler(Object target) {
        // The arity is 1 and target becomes the receiver that handle casts back, so target must be
        // a ManagePaymentMethodFragment or that cast fails.
        super(1, target, ManagePaymentMethodFragment.class, "handleDeletePaymentMethodError", "handleDeletePaymentMethodError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handle(((String)value));
        return Unit.INSTANCE;
    }

    private final void handle(String s) {
        ManagePaymentMethodFragment fragment = (ManagePaymentMethodFragment)this.receiver;
        int i = ManagePaymentMethodFragment.defaultFlags;
        Checks.checkNotNullParameter(s, "p0");
        BoldTextView boldTextView = (BoldTextView)fragment.getCachedView(R.id.removeTextView);
        Checks.checkExpressionValueIsNotNull(boldTextView, "removeTextView");
        // The button and spinner swap back to their idle state before the message is shown, so the
        // screen is usable again even when no snackbar can be shown.
        ViewUtils.show(((View)boldTextView));
        RadialProgressView radialProgressView = (RadialProgressView)fragment.getCachedView(R.id.removeProgressBar);
        Checks.checkExpressionValueIsNotNull(radialProgressView, "removeProgressBar");
        ViewUtils.hide(((View)radialProgressView));
        // A snackbar needs the root view, and getView returns null once the view is gone; the
        // message is then dropped rather than shown.
        View view = fragment.getView();
        if(view != null) {
            fragment.showSnackbar(view, s);
        }
    }
}
