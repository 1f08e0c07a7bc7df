/*
 * Kotlin function object bound to one SignInFragment that stands for its handleFailure. invoke
 * hides the keyboard, clears loading, and shows the message in a snackbar if the fragment still
 * has a view.
 */
package app.delivery.client.features.start.SIgnIn.View;

import android.view.View;

import kotlin.Unit;

import app.prefs.ResourceUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FailureHandler extends FunctionReferenceImpl implements Function1 {
    public FailureHandler(Object obj) {
        super(1, obj, SignInFragment.class, "handleFailure", "handleFailure(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        SignInFragment signInFragment = (SignInFragment) this.receiver;
        int i = SignInFragment.INITIAL_VALUE;
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        ResourceUtils.hideKeyboard(signInFragment.getHostActivity());
        signInFragment.setLoading(false);
        View view = signInFragment.getView();
        if (view != null) {
            signInFragment.showSnackbar(view, str);
        }
        // Unit is returned because a Kotlin Function1 must yield a value.
        return Unit.INSTANCE;
    }
}
