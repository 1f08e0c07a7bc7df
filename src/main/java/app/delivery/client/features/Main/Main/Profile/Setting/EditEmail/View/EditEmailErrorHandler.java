/*
 * Marks the email field of EditEmailDialog as invalid. It is bound to the dialog and receives each
 * string that errorLiveData emits. It ends the saving state, gives the field its error background
 * and shows the message in the error text beneath it. invoke(Object) casts the value to String and
 * passes it to the typed handler.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View;

import app.delivery.client.core.Widget.SimpleTextView;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

public final class EditEmailErrorHandler extends FunctionReferenceImpl
        implements Function1 {

    public EditEmailErrorHandler(Object editEmailDialog) {
        super(1, editEmailDialog, EditEmailDialog.class, "handleEmailError", "handleEmailError(Ljava/lang/String;)V", 0);
    }

    public final void handleEmailError(String str) {
        Checks.requireNotNullParam(str, "p0");
        EditEmailDialog editEmailDialog = (EditEmailDialog) this.receiver;
        // Brings back the save label so the user can correct the address and save again.
        editEmailDialog.setSaving(false);
        ViewUtils.setBackgroundRes(editEmailDialog.getCachedView(R.id.emailEditText), R.drawable.edit_text_error_bg);
        ViewUtils.show(editEmailDialog.getCachedView(R.id.emailErrorTextView));
        ViewUtils.show(editEmailDialog.getCachedView(R.id.emailErrorTextView));
        ((SimpleTextView) editEmailDialog.getCachedView(R.id.emailErrorTextView)).setText(str);
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final Unit invoke(String str) {
        handleEmailError(str);
        return Unit.INSTANCE;
    }
}
