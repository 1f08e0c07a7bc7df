/*
 * Handles a successful payment-link request for the add-balance dialog: it hides the loading
 * overlay, closes the dialog and passes the returned link in a view intent to whatever app handles
 * it.
 */
package app.delivery.client.features.Main.AddBalance.View;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class PaymentLinkSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public PaymentLinkSuccessHandler(final Object o) {
        super(1, o, AddBalanceDialog.class, "handleGetPaymentLinkSuccess", "handleGetPaymentLinkSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(final Object o) {
        final String s = (String)o;
        Checks.checkNotNullParameter(s, "p0");
        final AddBalanceDialog instance = (AddBalanceDialog)this.receiver;
        final FrameLayout frameLayout = (FrameLayout)instance.getCachedView(R.id.parentLoading);
        Checks.checkNotNullExpressionValue(frameLayout, "parentLoading");
        ViewUtils.hide(frameLayout);
        // Dismissing with state loss allowed avoids an exception when the state has already been
        // saved.
        instance.dismissAllowingStateLoss();
        // Any exception while parsing or launching the link is swallowed, so if no app can open it
        // the dialog simply stays closed.
        try {
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            instance.startActivity(intent);
        }
        catch (Exception ex) {}
        return Unit.INSTANCE;
    }
}
