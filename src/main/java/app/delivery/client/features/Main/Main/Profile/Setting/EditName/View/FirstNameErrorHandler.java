/*
 * Marks the first-name field of EditNameDialog as invalid. It is bound to the dialog and receives
 * each string from firstNameLiveData. It ends the saving state, switches the field to its error
 * background and shows the message in the error text beneath it. EditNameDialog.clearErrors
 * reverses these view changes.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditName.View;

import app.delivery.client.core.Widget.SimpleTextView;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

public final class FirstNameErrorHandler extends FunctionReferenceImpl
        implements Function1 {

    public FirstNameErrorHandler(Object editNameDialog) {
        super(1, editNameDialog, EditNameDialog.class, "handleFirstNameError", "handleFirstNameError(Ljava/lang/String;)V", 0);
    }

    public final void handleFirstNameError(String str) {
        Checks.requireNotNullParam(str, "p0");
        EditNameDialog editNameDialog = (EditNameDialog) this.receiver;
        // Brings back the save label so the user can correct the name and save again.
        editNameDialog.setSaving(false);
        ViewUtils.setBackgroundRes(editNameDialog.getCachedView(R.id.firstNameEditText), R.drawable.edit_text_error_bg);
        ViewUtils.show(editNameDialog.getCachedView(R.id.firstNameErrorTextView));
        ((SimpleTextView) editNameDialog.getCachedView(R.id.firstNameErrorTextView)).setText(str);
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final Unit invoke(String str) {
        handleFirstNameError(str);
        return Unit.INSTANCE;
    }
}
