/*
 * Passes the view model's delete-error message to AddressBookFragment: invoke closes the
 * fragment's progress dialog if one is set and shows the message in a snackbar on the fragment's
 * view.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DeleteErrorHandler extends FunctionReferenceImpl implements Function1 {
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
        // getView is null once the fragment's view is destroyed, and then no snackbar is shown.
        View view = fragment.getView();
        if (view != null) {
            fragment.showSnackbar(view, message);
        }
        return Unit.INSTANCE;
    }
}
