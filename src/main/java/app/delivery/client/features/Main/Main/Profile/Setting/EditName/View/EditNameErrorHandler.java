/*
 * Handles a failed name save in EditNameDialog. It is bound to the dialog and receives each string
 * from errorLiveData. It ends the saving state, hides the keyboard and shows the message in a
 * snackbar on the root view. The untyped invoke casts the value to String and passes it to the
 * typed one.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditName.View;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;

    public final class EditNameErrorHandler extends FunctionReferenceImpl
            implements Function1 {

        public EditNameErrorHandler(Object editNameDialog) {
            super(1, editNameDialog, EditNameDialog.class, "handleEditNameError", "handleEditNameError(Ljava/lang/String;)V", 0);
        }

        public final void handleEditNameError(String str) {
            Checks.requireNotNullParam(str, "p0");
            EditNameDialog editNameDialog = (EditNameDialog) this.receiver;
            editNameDialog.setSaving(false);
            editNameDialog.hideKeyboard();
            View root = editNameDialog.getView();
            // Once the view is gone, getView returns null and the message is not shown.
            if (root != null) {
                editNameDialog.showSnackbar(root, str);
            }
        }

        @Override
        public final Object invoke(Object p1) {
            return invoke((String) p1);
        }

        public final Unit invoke(String str) {
            handleEditNameError(str);
            return Unit.INSTANCE;
        }
    }
