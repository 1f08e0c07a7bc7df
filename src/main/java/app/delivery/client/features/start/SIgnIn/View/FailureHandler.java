package app.delivery.client.features.start.SIgnIn.View;

import android.view.View;

import fh.w_2;

import app.prefs.ResourceUtils;

import oh.l_2;

import app.util.i_2;

/**
 * Observer for sign-in failures: hides the keyboard, ends loading, shows the message.
 */
public final class FailureHandler extends i_2 implements l_2 {
    public FailureHandler(Object obj) {
        super(1, obj, SignInFragment.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        SignInFragment signInFragment = (SignInFragment) this.receiver;
        int i = SignInFragment.INITIAL_VALUE;
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        // Hidden first so the keyboard does not cover the snackbar.
        ResourceUtils.hideKeyboard(signInFragment.getHostActivity());
        signInFragment.setLoading(false);
        View view = signInFragment.getView();
        // No snackbar when the view is already gone.
        if (view != null) {
            signInFragment.showSnackbar(view, str);
        }
        return w_2.a;
    }
}
