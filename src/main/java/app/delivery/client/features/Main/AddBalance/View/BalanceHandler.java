/*
 * Adapts the dialog's balance display into a one-argument function for LiveData observation. Each
 * value is taken as any Number, turned into a double, formatted with the currency code from
 * AppSettings and written to the dialog's balance text view.
 */
package app.delivery.client.features.Main.AddBalance.View;

import android.widget.TextView;

import app.delivery.client.core.Widget.BoldTextView;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

public final class BalanceHandler extends FunctionReferenceImpl implements Function1 {
    public BalanceHandler(final Object o) {
        // Binds to the dialog passed in, which invoke reads back as the receiver.
        super(1, o, AddBalanceDialog.class, "handleGetBalance", "handleGetBalance(D)V", 0);
    }

    @Override
    public Object invoke(final Object o) {
        final double n = ((Number)o).doubleValue();
        final AddBalanceDialog instance = (AddBalanceDialog)this.receiver;
        final TextView balanceTextView = (BoldTextView)instance.getCachedView(R.id.balanceTextView);
        final ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        balanceTextView.setText(ResourceUtils.formatCurrency(n, AppSettings.currencyCode));
        return Unit.INSTANCE;
    }
}
