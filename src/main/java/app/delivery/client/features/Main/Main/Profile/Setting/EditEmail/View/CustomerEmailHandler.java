/*
 * Writes each email string emitted by the email LiveData into the email field of EditEmailDialog.
 * It is a one-argument Kotlin function bound to the dialog it receives as its receiver.
 * invoke(Object) casts the value to String and passes it to the typed invoke, which runs the
 * handler and returns Unit.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View;

import app.delivery.client.core.Widget.SimpleEditText;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

public final class CustomerEmailHandler extends FunctionReferenceImpl
        implements Function1 {

    public CustomerEmailHandler(Object editEmailDialog) {
        super(1, editEmailDialog, EditEmailDialog.class, "handleGetCustomerEmail", "handleGetCustomerEmail(Ljava/lang/String;)V", 0);
    }

    /**
     * The field is looked up through the dialog's view cache. If the view is not attached,
     * getCachedView returns null and the setText call throws NullPointerException.
     */
    public final void handleGetCustomerEmail(String str) {
        Checks.requireNotNullParam(str, "p0");
        ((SimpleEditText) ((EditEmailDialog) this.receiver).getCachedView(R.id.emailEditText)).setText(str);
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final Unit invoke(String str) {
        handleGetCustomerEmail(str);
        return Unit.INSTANCE;
    }
}
