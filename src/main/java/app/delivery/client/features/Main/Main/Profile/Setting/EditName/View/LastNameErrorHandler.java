/*
 * Marks the last-name field of EditNameDialog as invalid. It is bound to the dialog and receives
 * each string from fullNameLiveData. It ends the saving state, switches the field to its error
 * background and shows the message in its error text. The untyped invoke casts the value to String
 * and passes it on; EditNameDialog.clearErrors undoes these view changes.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditName.View;

import app.delivery.client.core.Widget.SimpleTextView;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

public final class LastNameErrorHandler extends FunctionReferenceImpl
        implements Function1 {

    public LastNameErrorHandler(Object editNameDialog) {
        super(1, editNameDialog, EditNameDialog.class, "handleLastNameError", "handleLastNameError(Ljava/lang/String;)V", 0);
    }


    public final void handleLastNameError(String str) {
        Checks.requireNotNullParam(str, "p0");
        EditNameDialog editNameDialog = (EditNameDialog) this.receiver;
        // Brings back the save label so the user can correct the last name and save again.
        editNameDialog.setSaving(false);
        ViewUtils.setBackgroundRes(editNameDialog.getCachedView(R.id.lastNameEditText), R.drawable.edit_text_error_bg);
        ViewUtils.show(editNameDialog.getCachedView(R.id.lastNameErrorTextView));
        ((SimpleTextView) editNameDialog.getCachedView(R.id.lastNameErrorTextView)).setText(str);
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final Unit invoke(String str) {
        handleLastNameError(str);
        return Unit.INSTANCE;
    }
}
