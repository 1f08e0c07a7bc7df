/*
 * Kotlin function object bound to one SignInFragment that stands for its handlePhoneNumberError.
 * invoke clears loading so the next button accepts taps again, then shows the phone-number error
 * text view with the received message.
 */
package app.delivery.client.features.start.SIgnIn.View;

import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class PhoneNumberErrorHandler extends FunctionReferenceImpl implements Function1 {
    public PhoneNumberErrorHandler(Object obj) {
        super(1, obj, SignInFragment.class, "handlePhoneNumberError", "handlePhoneNumberError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        SignInFragment signInFragment = (SignInFragment) this.receiver;
        int i = SignInFragment.INITIAL_VALUE;
        signInFragment.setLoading(false);
        // The error view is looked up twice, and the second lookup is served from the fragment's
        // view cache.
        SimpleTextView simpleTextView = (SimpleTextView) signInFragment.getViewById(R.id.phonenumberErrorTextView);
        ViewUtils.show(simpleTextView);
        ((SimpleTextView) signInFragment.getViewById(R.id.phonenumberErrorTextView)).setText(str);
        return Unit.INSTANCE;
    }
}
