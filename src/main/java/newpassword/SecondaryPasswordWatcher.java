/*
 * Does the same as PrimaryPasswordWatcher for its field: each change checks the text, then hides
 * the fragment's errors and updates its next button. onClear does nothing.
 */
package newpassword;

import android.text.Editable;

import app.delivery.client.features.start.NewPassword.View.NewPasswordFragment;
import callbacks.TextInputListener;
import app.util.Checks;

public final class SecondaryPasswordWatcher implements TextInputListener {

    public final NewPasswordFragment fragment;

    public SecondaryPasswordWatcher(NewPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(Editable text) {
        Checks.checkParameter(text, "p0");
        NewPasswordFragment.hideErrors(this.fragment);
        NewPasswordFragment.updateNextButton(this.fragment);
    }

    @Override
    public void onClear() {}

}
