/*
 * Wraps the fragment's privacy-link success step as a one-argument function. It puts the received
 * URL in a bundle and sends the fragment's navigation controller along the sign-up-to-privacy
 * action with that bundle.
 */
package app.delivery.client.features.start.SignUp.View;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Pair;
import kotlin.Unit;
import navigation.FragmentUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

public final class PrivacyLinkSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public PrivacyLinkSuccessHandler(Object receiver) {
        super(1, receiver, SignUpFragment.class, "handleGetPrivacyLinkSuccess", "handleGetPrivacyLinkSuccess(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((String) p1);
        return Unit.INSTANCE;
    }

    public void invoke(String url) {
        Intrinsics.checkNotNullParameter(url, "p0");
        SignUpFragment fragment = (SignUpFragment) this.receiver;
        int requestCode = SignUpFragment.UNUSED_REQUEST_CODE;
        // The receiving screen must read the value under the key "url"; bundleOf stores the String
        // as a string entry.
        Pair[] pairs = new Pair[]{new Pair("url", url)};
        Bundle bundle = BundleKt.bundleOf(pairs);
        // The sign-up destination id is passed to FragmentUtils.navigate together with the action
        // id and the bundle.
        FragmentUtils.navigate(FragmentKt.findNavController(fragment), R.id.signUpFragment, R.id.action_signUpFragment_to_privacyFragment, bundle);
    }
}
