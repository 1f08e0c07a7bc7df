/*
 * Wraps the fragment's general failure step as a one-argument function: it hides the keyboard
 * through the host activity, ends loading and shows the message in a snackbar on the fragment's
 * root view.
 */
package app.delivery.client.features.start.SignUp.View;

import android.view.View;

import app.prefs.ResourceUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FailureHandler extends FunctionReferenceImpl implements Function1 {
    public FailureHandler(Object receiver) {
        super(1, receiver, SignUpFragment.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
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
        ResourceUtils.INSTANCE.hideKeyboard(fragment.getHostActivity());
        fragment.setLoading(false);
        View root = fragment.getView();
        // getView() is null before the view exists and after it is destroyed; the message is then
        // dropped rather than shown.
        if (root != null) {
            fragment.showSnackbar(root, message);
        }
    }
}
