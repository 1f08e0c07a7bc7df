/*
 * Wraps the fragment's phone-number error step as a one-argument function for the fragment's
 * view-model observer: it ends loading, shows the phone error label and puts the message in it.
 */
package app.delivery.client.features.start.SignUp.View;

import app.delivery.client.core.Widget.SimpleTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;
import views.ViewUtils;

public final class PhoneNumberErrorHandler extends FunctionReferenceImpl implements Function1 {
    public PhoneNumberErrorHandler(Object receiver) {
        super(1, receiver, SignUpFragment.class, "handlePhoneNumberError", "handlePhoneNumberError(Ljava/lang/String;)V", 0);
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
        fragment.setLoading(false);
        // Unlike the name and email handlers, this one does not switch the phone field's own
        // background to the error drawable; only the label signals the error.
        SimpleTextView errorView = (SimpleTextView) fragment.findCachedView(R.id.phonenumberErrorTextView);
        Intrinsics.checkNotNullExpressionValue(errorView, "phonenumberErrorTextView");
        ViewUtils.show(errorView);
        ((SimpleTextView) fragment.findCachedView(R.id.phonenumberErrorTextView)).setText(message);
    }
}
