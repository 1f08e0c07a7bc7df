/*
 * Wraps the fragment's privacy-link error step as a one-argument function: it hides the keyboard
 * through the host activity and shows the message in a snackbar on the fragment's root view.
 */
package app.delivery.client.features.start.SignUp.View;

import android.view.View;

import app.prefs.ResourceUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyLinkErrorHandler extends FunctionReferenceImpl implements Function1 {
    public PrivacyLinkErrorHandler(Object receiver) {
        super(1, receiver, SignUpFragment.class, "handleGetPrivacyLinkError", "handleGetPrivacyLinkError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((String) p1);
        return Unit.INSTANCE;
    }

    public void invoke(String message) {
        Intrinsics.checkNotNullParameter(message, "p0");
        SignUpFragment fragment = (SignUpFragment) this.receiver;
        int requestCode = SignUpFragment.UNUSED_REQUEST_CODE;
        // Unlike the failure handler, this one leaves the loading state unchanged.
        ResourceUtils.INSTANCE.hideKeyboard(fragment.getHostActivity());
        View root = fragment.getView();
        // With no view there is nothing to anchor the snackbar to, so the message is dropped.
        if (root != null) {
            fragment.showSnackbar(root, message);
        }
    }
}
