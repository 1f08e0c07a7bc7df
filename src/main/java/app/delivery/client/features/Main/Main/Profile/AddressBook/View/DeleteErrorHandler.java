package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import common.NoValue;

import functions.UnaryFunction;

import app.util.BoundFunctionReference;

/**
 * On a failed delete the loading dialog closes, but the action sheet stays open, unlike after a
 * success.
 */
public final class DeleteErrorHandler extends BoundFunctionReference implements UnaryFunction {
    public DeleteErrorHandler(Object receiver) {
        super(1, receiver, AddressBookFragment.class, "handleDeleteAddressError",
                "handleDeleteAddressError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String message = (String) obj;
        AddressBookFragment fragment = (AddressBookFragment) this.receiver;
        AppCompatDialog progressDialog = fragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        View view = fragment.getView();
        // The message appears as a snackbar only while the fragment still has a view.
        if (view != null) {
            fragment.showSnackbar(view, message);
        }
        return NoValue.INSTANCE;
    }
}
