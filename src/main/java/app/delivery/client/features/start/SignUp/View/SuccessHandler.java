/*
 * Wraps the fragment's success step as a one-argument function: it ends loading, then navigates
 * from sign-up along the action to the verify screen with no argument bundle.
 */
package app.delivery.client.features.start.SignUp.View;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import navigation.FragmentUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

public final class SuccessHandler extends FunctionReferenceImpl implements Function1 {
    public SuccessHandler(Object receiver) {
        super(1, receiver, SignUpFragment.class, "handleSuccess", "handleSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((String) p1);
        // Function1 must return an object, so Unit is returned; it carries no information.
        return Unit.INSTANCE;
    }

    public void invoke(String message) {
        // The message only has to be non-null; nothing else reads it.
        Intrinsics.checkNotNullParameter(message, "p0");
        SignUpFragment fragment = (SignUpFragment) this.receiver;
        int requestCode = SignUpFragment.UNUSED_REQUEST_CODE;
        fragment.setLoading(false);
        FragmentUtils.navigateWithDefaults(FragmentKt.findNavController(fragment), R.id.signUpFragment, R.id.action_signUpFragment_to_verifyFragment, null, 4);
    }
}
