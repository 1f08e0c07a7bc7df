/*
 * Renders the About Us screen's failure state whenever the fragment's view model reports an error.
 * It is a one-argument function reference bound to an AboutUsFragment receiver and is registered
 * in onViewCreated as the observer of the view model's aboutUsState. Each emitted error swaps the
 * visible panels, picks a no-internet or server-error image and title, and shows the error's own
 * message. Views are read through the fragment's view cache, so it must run while the fragment's
 * view exists.
 */
package app.delivery.client.features.Main.Main.Profile.AboutUs.View;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import app.result.ErrorDetails;

import app.util2.ResultState;

import views.ViewUtils;

public final class AboutUsFailureHandler extends FunctionReferenceImpl implements Function1 {
    public AboutUsFailureHandler(Object aboutUsFragment) {
        // Arity is 1 and the fragment is the bound receiver. invoke reads the fragment back from
        // this.receiver, so the object passed here must be an AboutUsFragment or the cast in
        // invoke fails.
        super(1, aboutUsFragment, AboutUsFragment.class, "handleFailure", "handleFailure(Lapp/delivery/client/core/parents/Result/OperationError;)V", 0);
    }

    @Override // functions.SingleArgFunction
    public Object invoke(Object operationError) {
        // The argument must be an ErrorDetails, or this cast throws ClassCastException. The check
        // that follows rejects null.
        ErrorDetails operationError2 = (ErrorDetails) operationError;
        Checks.checkParameterIsNotNull(operationError2, "p0");
        AboutUsFragment aboutUsFragment = (AboutUsFragment) this.receiver;
        int i = AboutUsFragment.DEFAULT_POSITION;
        // This shows the error panel and hides the list panel and the spinner, the exact reverse
        // of the success handler. So whichever result arrives last decides what is visible.
        ConstraintLayout constraintLayout = (ConstraintLayout) aboutUsFragment._$_findCachedViewById(R.id.parentError);
        Checks.checkExpressionValueIsNotNull(constraintLayout, "parentError");
        ViewUtils.show(constraintLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) aboutUsFragment._$_findCachedViewById(R.id.itemsParent);
        Checks.checkExpressionValueIsNotNull(constraintLayout2, "itemsParent");
        ViewUtils.hide(constraintLayout2);
        RadialProgressView radialProgressView = (RadialProgressView) aboutUsFragment._$_findCachedViewById(R.id.aboutUsProgressBar);
        Checks.checkExpressionValueIsNotNull(radialProgressView, "aboutUsProgressBar");
        ViewUtils.hide(radialProgressView);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) aboutUsFragment._$_findCachedViewById(R.id.parentError);
        Checks.checkExpressionValueIsNotNull(constraintLayout3, "parentError");
        Context requireContext = aboutUsFragment.requireContext();
        Checks.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        // The background goes on the error panel, the one now visible.
        ViewUtils.applyBackground(constraintLayout3, requireContext);
        // Only a source of ResultState.Accepted counts as a connectivity failure. Every other
        // source, including null, falls to the server-error branch.
        if (operationError2.source instanceof ResultState.Accepted) {
            ((AppCompatImageView) aboutUsFragment._$_findCachedViewById(R.id.failureImageView)).setImageResource(R.drawable.ic_nointernet);
            BoldTextView boldTextView = (BoldTextView) aboutUsFragment._$_findCachedViewById(R.id.titleTextView);
            ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
            Context requireContext2 = aboutUsFragment.requireContext();
            Checks.checkExpressionValueIsNotNull(requireContext2, "requireContext()");
            boldTextView.setText(ResourceUtils.getString(requireContext2, R.string.noInternet));
        } else {
            ((AppCompatImageView) aboutUsFragment._$_findCachedViewById(R.id.failureImageView)).setImageResource(R.drawable.ic_danger);
            BoldTextView boldTextView2 = (BoldTextView) aboutUsFragment._$_findCachedViewById(R.id.titleTextView);
            ResourceUtils resourceUtils2 = ResourceUtils.INSTANCE;
            Context requireContext3 = aboutUsFragment.requireContext();
            Checks.checkExpressionValueIsNotNull(requireContext3, "requireContext()");
            boldTextView2.setText(ResourceUtils.getString(requireContext3, R.string.serverError));
        }
        ((SimpleTextView) aboutUsFragment._$_findCachedViewById(R.id.decriptionTextView)).setText(operationError2.message);
        return Unit.INSTANCE;
    }
}
