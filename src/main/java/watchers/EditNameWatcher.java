/*
 * Text listener for the edit-name dialog. Each text change calls EditNameDialog.clearErrors on the
 * held dialog, so any error shown is removed as soon as the user edits.
 */
package watchers;

import android.text.Editable;

import app.delivery.client.features.Main.Main.Profile.Setting.EditName.View.EditNameDialog;

import app.util.Checks;

import callbacks.TextInputListener;

public final class EditNameWatcher implements TextInputListener {

    public final EditNameDialog dialog;

    public EditNameWatcher(EditNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInputChanged(Editable text) {
        // The changed text is only null-checked; its content is not read.
        Checks.checkNotNullParameter(text, "p0");
        EditNameDialog.clearErrors(this.dialog);
    }
    @Override
    public void onClear() {
    }

}
