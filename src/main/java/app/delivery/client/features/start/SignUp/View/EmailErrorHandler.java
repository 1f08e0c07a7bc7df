/*
 * Wraps the sign-up fragment's email error step as a one-argument Kotlin function that the
 * fragment's view-model observer can call. The generic invoke passes the value to the String
 * overload. That overload ends the loading state, gives the email field the error background and
 * shows the message in the email error label.
 */
package app.delivery.client.features.start.SignUp.View;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;
import views.ViewUtils;

public final class EmailErrorHandler extends FunctionReferenceImpl implements Function1 {
    public EmailErrorHandler(Object receiver) {
        // Arity 1, the fragment as the bound receiver, and the target's name and JVM signature,
        // kept as metadata of the reference.
        super(1, receiver, SignUpFragment.class, "handleEmailNError", "handleEmailNError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws ClassCastException if the observed value is not a String.
        invoke((String) p1);
        return Unit.INSTANCE;
    }

    public void invoke(String message) {
        Intrinsics.checkNotNullParameter(message, "p0");
        SignUpFragment fragment = (SignUpFragment) this.receiver;
        int requestCode = SignUpFragment.UNUSED_REQUEST_CODE;
        fragment.setLoading(false);
        // findCachedView returns null when there is no view or the id is missing, and the check
        // below then throws.
        SimpleEditText emailEditText = (SimpleEditText) fragment.findCachedView(R.id.emailEditText);
        Intrinsics.checkNotNullExpressionValue(emailEditText, "emailEditText");
        ViewUtils.setBackgroundRes(emailEditText, R.drawable.edit_text_error_bg);
        SimpleTextView emailError = (SimpleTextView) fragment.findCachedView(R.id.emailErrorTextView);
        Intrinsics.checkNotNullExpressionValue(emailError, "emailErrorTextView");
        ViewUtils.show(emailError);
        ((SimpleTextView) fragment.findCachedView(R.id.emailErrorTextView)).setText(message);
    }
}
