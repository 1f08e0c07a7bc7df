/*
 * A one-argument callback for a back-pressed dispatcher. When invoked, it finishes the host
 * activity of the given splash failure fragment, so back from that screen leaves the activity.
 */
package app.splash;

import androidx.activity.OnBackPressedCallback;

import app.delivery.client.features.start.Splash.View.SplashFailureFragment;
import app.util.Checks;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SplashFailureBackHandler extends Lambda implements Function1 {
    public final SplashFailureFragment fragment;

    public SplashFailureBackHandler(SplashFailureFragment splashFailureFragment) {
        super(1);
        this.fragment = splashFailureFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The callback argument is only null-checked. It is not disabled or removed before the
        // activity finishes.
        Checks.checkParameterNotNull((OnBackPressedCallback) obj, "$this$addCallback");
        this.fragment.getHostActivity().finish();
        return Unit.INSTANCE;
    }
}
