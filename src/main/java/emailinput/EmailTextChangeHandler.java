/*
 * Clears the email error state of EditEmailDialog while the user types, by restoring the field's
 * normal background and hiding the error text.
 */
package emailinput;

import android.text.Editable;

import app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View.EditEmailDialog;

import callbacks.TextInputListener;

import ph.vroomvroom.R;

import views.ViewUtils;

/**
 * Watches the email field of the edit-email dialog: each edit clears the shown email error.
 */
public final class EmailTextChangeHandler implements TextInputListener {

    public final EditEmailDialog dialog;

    public EmailTextChangeHandler(EditEmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInputChanged(Editable text) {
        ViewUtils.setBackgroundRes(dialog.getCachedView(R.id.emailEditText), R.drawable.edit_text_bg);
        ViewUtils.hide(dialog.getCachedView(R.id.emailErrorTextView));
    }

    /**
     * Clearing the field changes nothing here.
     */
    @Override
    public void onClear() {
    }
}
