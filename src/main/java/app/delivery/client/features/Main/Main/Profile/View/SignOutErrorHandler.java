/*
 * Runs when the profile view model's emailData emits, as wired in ProfileFragment.onViewCreated:
 * it closes the fragment's loading dialog, if any, and shows the emitted text in a snackbar.
 */
package app.delivery.client.features.Main.Main.Profile.View;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SignOutErrorHandler extends FunctionReferenceImpl implements Function1 {
    public SignOutErrorHandler(Object obj) {
        super(1, obj, ProfileFragment.class, "signOutError", "signOutError(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        // Any argument that is not a String makes this cast throw ClassCastException.
        return invoke((String) p1);
    }

    public Unit invoke(String p0) {
        ProfileFragment receiver = (ProfileFragment) this.receiver;
        AppCompatDialog loadingDialog = receiver.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            receiver.loadingDialog = null;
        }
        // The snackbar is skipped when the fragment has no view, for example after onDestroyView.
        View view = receiver.getView();
        if (view != null) {
            receiver.showSnackbar(view, p0);
        }
        return Unit.INSTANCE;
    }
}
