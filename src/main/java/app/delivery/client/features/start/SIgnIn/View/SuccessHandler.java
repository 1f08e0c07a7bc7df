package app.delivery.client.features.start.SIgnIn.View;

import androidx.navigation.fragment.FragmentKt;

import fh.w_2;

import navhelpers.FragmentUtils;

import oh.l_2;

import app.util.i_2;
import ph.vroomvroom.R;

/**
 * Observer for a successful sign-in; the received value is ignored.
 */
public final class SuccessHandler extends i_2 implements l_2 {
    public SuccessHandler(Object obj) {
        super(1, obj, SignInFragment.class, "handleSuccess", "handleSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        SignInFragment signInFragment = (SignInFragment) this.receiver;
        int i = SignInFragment.INITIAL_VALUE;
        signInFragment.setLoading(false);
        // Navigates from signInFragment by the action to verification with no arguments; the final
        // 4 is passed through unchanged.
        FragmentUtils.navigate(FragmentKt.findNavController(signInFragment), R.id.signInFragment, R.id.action_signInFragment_to_verifyFragment, null, 4);
        return w_2.a;
    }
}
