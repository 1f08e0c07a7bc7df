/*
 * Text listener for the edit-name dialog that behaves the same as EditNameWatcher: each text
 * change calls EditNameDialog.clearErrors on the held dialog.
 */
package watchers;

import android.text.Editable;

import app.delivery.client.features.Main.Main.Profile.Setting.EditName.View.EditNameDialog;

import app.util.Checks;

import callbacks.TextInputListener;

public final class EditNameWatcherAlt implements TextInputListener {

    public final EditNameDialog dialog;

    public EditNameWatcherAlt(EditNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInputChanged(Editable it) {
        // The changed text is only null-checked; its content is not read.
        Checks.checkNotNullParameter(it, "p0");
        EditNameDialog.clearErrors(this.dialog);
    }

    @Override
    public void onClear() {
    }

}
