/*
 * Zero-argument callback that makes the payment method dialog's progress bar visible and returns
 * Unit; it only shows the bar and never hides it.
 */
package paymentmethods;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class ShowProgressLambda extends Lambda implements Function0 {
    public final PaymentMethodDialog dialog;

    public ShowProgressLambda(PaymentMethodDialog paymentMethodDialog) {
        super(0);
        this.dialog = paymentMethodDialog;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        // The bar is looked up by R.id.progressBar through the dialog's cached-view lookup when
        // the callback runs, so that id must exist in the dialog's layout at that time.
        RadialProgressView radialProgressView = (RadialProgressView) this.dialog.getCachedView(R.id.progressBar);
        Checks.checkNotNullExpressionValue(radialProgressView, "progressBar");
        ViewUtils.show(radialProgressView);
        return Unit.INSTANCE;
    }
}
