/*
 * Wraps the fragment's first-name error step as a one-argument function for the fragment's
 * view-model observer. It ends loading, marks the first-name field with the error background and
 * shows the message in the first-name label. It also suppresses the last-name label, so only the
 * first-name message stays visible.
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

public final class FirstNameErrorHandler extends FunctionReferenceImpl implements Function1 {
    public FirstNameErrorHandler(Object receiver) {
        super(1, receiver, SignUpFragment.class, "handleFirstNameError", "handleFirstNameError(Ljava/lang/String;)V", 0);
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
        // Loading ends first, so the next button gets its normal background back before the error
        // appears.
        fragment.setLoading(false);
        SimpleEditText firstNameEditText = (SimpleEditText) fragment.findCachedView(R.id.firstNameEditText);
        Intrinsics.checkNotNullExpressionValue(firstNameEditText, "firstNameEditText");
        ViewUtils.setBackgroundRes(firstNameEditText, R.drawable.edit_text_error_bg);

        SimpleTextView firstNameError = (SimpleTextView) fragment.findCachedView(R.id.firstNameErrorTextView);
        Intrinsics.checkNotNullExpressionValue(firstNameError, "firstNameErrorTextView");
        ViewUtils.show(firstNameError);
        ((SimpleTextView) fragment.findCachedView(R.id.lastNameErrorTextView)).setText("error");
        SimpleTextView lastNameError = (SimpleTextView) fragment.findCachedView(R.id.lastNameErrorTextView);
        Intrinsics.checkNotNullExpressionValue(lastNameError, "lastNameErrorTextView");
        ViewUtils.makeInvisible(lastNameError);
        ((SimpleTextView) fragment.findCachedView(R.id.firstNameErrorTextView)).setText(message);
    }
}
