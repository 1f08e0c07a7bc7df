package signup;

import android.text.Editable;

import app.delivery.client.features.start.SignUp.View.SignUpFragment;

import callbacks.TextInputListener;

/**
 * Watches the last name field: each edit clears the shown field errors and re-checks the next button.
 */
public final class LastNameTextHandler implements TextInputListener {
    public final SignUpFragment fragment;

    public LastNameTextHandler(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(Editable text) {
        // Errors clear on any edit, so an old message never sits beside changed input.
        SignUpFragment.resetFieldStyles(this.fragment);
        // Next is re-checked after the reset, so it follows the current text of all fields.
        SignUpFragment.updateNextButton(this.fragment);
    }

    @Override
    public void onClear() {
    }
}
