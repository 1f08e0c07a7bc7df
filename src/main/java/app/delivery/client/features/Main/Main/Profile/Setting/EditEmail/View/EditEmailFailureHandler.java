package app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View;

import android.view.View;

import functions.Function1;

import lang.Unit;

import app.util.Checks;
import app.util.FunctionReferenceImpl;

/**
 * Shows save failures for the EditEmailDialog passed as receiver.
 */
public final class EditEmailFailureHandler extends FunctionReferenceImpl
        implements Function1<String, Unit> {

    public EditEmailFailureHandler(Object editEmailDialog) {
        super(1, editEmailDialog, EditEmailDialog.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
    }

    /**
     * The dialog stays open so the user can retry. The keyboard is hidden so the snackbar is
     * visible, and no snackbar is shown once the view is gone.
     */
    public final void handleFailure(String str) {
        Checks.requireNotNullParam(str, "p0");
        EditEmailDialog editEmailDialog = (EditEmailDialog) this.receiver;
        editEmailDialog.setSaving(false);
        editEmailDialog.hideKeyboard();
        View view = editEmailDialog.getView();
        if (view != null) {
            editEmailDialog.showSnackbar(view, str);
        }
    }

    @Override
    public final Unit invoke(String str) {
        handleFailure(str);
        return Unit.INSTANCE;
    }
}
