/*
 * Kotlin function object bound to one SignInFragment that stands for its handleSuccess. The
 * received string is ignored, loading is cleared, and navigation moves from the sign-in
 * destination to the verify screen.
 */
package app.delivery.client.features.start.SIgnIn.View;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;

import navigation.FragmentUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

public final class SuccessHandler extends FunctionReferenceImpl implements Function1 {
    public SuccessHandler(Object obj) {
        super(1, obj, SignInFragment.class, "handleSuccess", "handleSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        SignInFragment signInFragment = (SignInFragment) this.receiver;
        int i = SignInFragment.INITIAL_VALUE;
        signInFragment.setLoading(false);
        // No arguments are passed; the helper receives the fragment's nav controller.
        FragmentUtils.navigate(FragmentKt.findNavController(signInFragment), R.id.signInFragment, R.id.action_signInFragment_to_verifyFragment, null, 4);
        return Unit.INSTANCE;
    }
}
