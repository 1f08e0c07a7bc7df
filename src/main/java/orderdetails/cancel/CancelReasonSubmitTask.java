/*
 * No-argument function bound to a cancel reason dialog. When invoked, it asks the dialog's view
 * model to load cancel reasons for the dialog's order type and returns Unit.
 */
package orderdetails.cancel;

import app.delivery.client.features.Main.OrderDetails.CancelReason.View.CancelReasonDialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orderdetails.cancelreason.OrderCancelReasonViewModel;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;

public final class CancelReasonSubmitTask extends Lambda implements Function0 {
    public final CancelReasonDialog dialog;

    public CancelReasonSubmitTask(CancelReasonDialog cancelReasonDialog) {
        super(0);
        this.dialog = cancelReasonDialog;
    }

    @Override
    public final Object invoke() {
        OrderCancelReasonViewModel orderCancelReasonViewModel = this.dialog.viewModel;
        // The view model must already be set on the dialog before invoke is called.
        Checks.checkNotNull(orderCancelReasonViewModel);
        orderCancelReasonViewModel.loadCancelReasons(this.dialog.orderType);
        return Unit.INSTANCE;
    }
}
