/*
 * Turns a failure emitted by the splash view model into navigation to the splash failure screen.
 * SplashFragment binds this adapter to its failure LiveData. invoke builds a two-entry bundle
 * holding an "errorType" and the error message, then navigates from the splash destination along
 * the splash-to-failure action.
 */
package app.delivery.client.features.start.Splash.View;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import navigation.FragmentUtils;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import app.result.ErrorDetails;

import app.util2.ResultState;

public final class FailureHandler extends FunctionReferenceImpl implements Function1 {
    public FailureHandler(Object receiver) {
        super(1, receiver, SplashFragment.class, "handleFailure", "handleFailure(Lapp/delivery/client/core/parents/Result/OperationError;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ErrorDetails errorDetails = (ErrorDetails) obj;
        Checks.checkNotNullParameter(errorDetails, "p0");
        SplashFragment splashFragment = (SplashFragment) this.receiver;
        int i = SplashFragment.DEFAULT_FLAGS;
        Objects.requireNonNull(splashFragment);

        Pair[] pairs = new Pair[2];
        // The type depends only on the class of the error's source: a ResultState.Accepted source
        // gives "noInternetConnection", and any other source, null included, gives "server_error".
        String errorType = errorDetails.source instanceof ResultState.Accepted ? "noInternetConnection" : "server_error";
        pairs[0] = new Pair<>("errorType", errorType);
        String error = errorDetails.message;
        pairs[1] = new Pair<>("error", error);
        Bundle data = BundleKt.bundleOf(pairs);
        FragmentUtils.navigate(FragmentKt.findNavController(splashFragment), R.id.splashFragment, R.id.action_splashFragment_to_splashFailureFragment, data);
        return Unit.INSTANCE;
    }
}
