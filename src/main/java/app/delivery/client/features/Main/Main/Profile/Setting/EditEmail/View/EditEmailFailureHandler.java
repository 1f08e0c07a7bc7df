/*
 * Handles a failed email save in EditEmailDialog. It is bound to the dialog and receives each
 * string from failureLiveData. It ends the saving state, hides the keyboard and shows the message
 * in a snackbar on the dialog's root view. The untyped invoke casts the value and passes it to the
 * typed one.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EditEmailFailureHandler extends FunctionReferenceImpl
        implements Function1 {

    public EditEmailFailureHandler(Object editEmailDialog) {
        super(1, editEmailDialog, EditEmailDialog.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
    }

    public final void handleFailure(String str) {
        Checks.requireNotNullParam(str, "p0");
        EditEmailDialog editEmailDialog = (EditEmailDialog) this.receiver;
        editEmailDialog.setSaving(false);
        editEmailDialog.hideKeyboard();
        View view = editEmailDialog.getView();
        // The snackbar needs a view. Once the view is destroyed, getView returns null and the
        // message is dropped.
        if (view != null) {
            editEmailDialog.showSnackbar(view, str);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final Unit invoke(String str) {
        handleFailure(str);
        return Unit.INSTANCE;
    }
}
