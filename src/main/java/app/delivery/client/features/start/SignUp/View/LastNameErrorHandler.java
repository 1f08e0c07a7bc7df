/*
 * Wraps the fragment's last-name error step as a one-argument function for the fragment's
 * view-model observer. It ends loading, gives the last-name field the error background and shows
 * the message in the last-name label. Unlike the first-name handler, it leaves the other name
 * label untouched.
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

public final class LastNameErrorHandler extends FunctionReferenceImpl implements Function1 {
    public LastNameErrorHandler(Object receiver) {
        super(1, receiver, SignUpFragment.class, "handleLastNameError", "handleLastNameError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((String) p1);
        return Unit.INSTANCE;
    }

    public void invoke(String message) {
        // A null message fails here, before any view is touched.
        Intrinsics.checkNotNullParameter(message, "p0");
        SignUpFragment fragment = (SignUpFragment) this.receiver;
        int requestCode = SignUpFragment.UNUSED_REQUEST_CODE;
        fragment.setLoading(false);
        SimpleEditText lastNameEditText = (SimpleEditText) fragment.findCachedView(R.id.lastNameEditText);
        // Throws if findCachedView found no view, for example when the fragment has no view.
        Intrinsics.checkNotNullExpressionValue(lastNameEditText, "lastNameEditText");
        ViewUtils.setBackgroundRes(lastNameEditText, R.drawable.edit_text_error_bg);
        SimpleTextView lastNameError = (SimpleTextView) fragment.findCachedView(R.id.lastNameErrorTextView);
        Intrinsics.checkNotNullExpressionValue(lastNameError, "lastNameErrorTextView");
        ViewUtils.show(lastNameError);
        ((SimpleTextView) fragment.findCachedView(R.id.lastNameErrorTextView)).setText(message);
    }
}
