/*
 * Completes a successful email save in EditEmailDialog. It is bound to the dialog and receives
 * each string from successLiveData. It ends the saving state, passes the string to the dialog's
 * listener through onTextChanged and closes the dialog.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View;

import callbacks.DataListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EditEmailSuccessHandler extends FunctionReferenceImpl
        implements Function1 {


    public EditEmailSuccessHandler(Object editEmailDialog) {
        super(1, editEmailDialog, EditEmailDialog.class, "handleEditEmailSuccess", "handleEditEmailSuccess(Ljava/lang/String;)V", 0);
    }

    public final void handleEditEmailSuccess(String str) {
        Checks.requireNotNullParam(str, "p0");
        EditEmailDialog editEmailDialog = (EditEmailDialog) this.receiver;
        editEmailDialog.setSaving(false);
        DataListener dataListener = editEmailDialog.listener;
        // The listener is null after onDestroyView or when the dialog was built without one. The
        // dialog still closes in that case.
        if (dataListener != null) {
            dataListener.onTextChanged(str);
        }
        editEmailDialog.dismiss();
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final Unit invoke(String str) {
        handleEditEmailSuccess(str);
        return Unit.INSTANCE;
    }
}
