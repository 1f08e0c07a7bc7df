/*
 * Handles a failed payment-link request for the add-balance dialog: given the error message, it
 * hides the loading overlay shown by startPayment, hides the keyboard and shows the message in a
 * snackbar.
 */
package app.delivery.client.features.Main.AddBalance.View;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class PaymentLinkErrorHandler extends FunctionReferenceImpl implements Function1 {
    public PaymentLinkErrorHandler(final Object o) {
        super(1, o, AddBalanceDialog.class, "handleGetPaymentLinkError", "handleGetPaymentLinkError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(final Object o) {
        final String s = (String)o;
        Checks.checkNotNullParameter(s, "p0");
        final AddBalanceDialog instance = (AddBalanceDialog)this.receiver;
        final FrameLayout frameLayout = (FrameLayout)instance.getCachedView(R.id.parentLoading);
        Checks.checkNotNullExpressionValue(frameLayout, "parentLoading");
        ViewUtils.hide(frameLayout);
        instance.hideKeyboard();
        final View view = instance.getView();
        // If the dialog's view is already gone, the overlay is still hidden but no snackbar is
        // shown.
        if (view != null) {
            instance.showSnackbar(view, s);
        }
        return Unit.INSTANCE;
    }
}
