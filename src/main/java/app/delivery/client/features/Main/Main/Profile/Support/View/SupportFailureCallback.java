/*
 * Handles a failed load of the support screen as a one-argument Kotlin function bound to a
 * SupportFragment and called by its state LiveData observer with an ErrorDetails. It switches the
 * screen to its error state: the error panel is shown and animated in, while the item list and
 * progress spinner are hidden. The image and title are chosen by the kind of error source, and the
 * error's own message always fills the description. Every view is reached through the fragment's
 * findCachedView, so the fragment's view must still exist when this runs.
 */
package app.delivery.client.features.Main.Main.Profile.Support.View;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.jvm.functions.Function1;

import app.prefs.ResourceUtils;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;
import ph.vroomvroom.R;

import app.result.ErrorDetails;

import kotlin.Unit;

import app.util2.ResultState;

import views.ViewUtils;

public final class SupportFailureCallback extends FunctionReferenceImpl implements Function1 {

    public SupportFailureCallback(Object receiver) {
        super(1, receiver, SupportFragment.class, "handleFailure", "handleFailure(Lapp/delivery/client/core/parents/Result/OperationError;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        ErrorDetails error = (ErrorDetails)p1;
        Checks.parameterNotNull(error, "p0");
        SupportFragment receiver = (SupportFragment) this.receiver;
        int receiverCode = SupportFragment.DEFAULT_RECEIVER_CODE;

        // Showing the error panel and hiding the list keeps only one of the two visible;
        // SupportSuccessCallback applies the reverse.
        ConstraintLayout errorLayout = (ConstraintLayout) (receiver.findCachedView(R.id.parentError));
        Checks.expressionNotNull(errorLayout, "parentError");
        ViewUtils.show(errorLayout);
        ConstraintLayout itemsLayout = (ConstraintLayout) (receiver.findCachedView(R.id.itemsParent));
        Checks.expressionNotNull(itemsLayout, "itemsParent");
        ViewUtils.hide(itemsLayout);
        RadialProgressView progressBar = (RadialProgressView) (receiver.findCachedView(R.id.supportProgressBar));
        Checks.expressionNotNull(progressBar, "supportProgressBar");
        ViewUtils.hide(progressBar);
        ConstraintLayout parentError = (ConstraintLayout) (receiver.findCachedView(R.id.parentError));
        Checks.expressionNotNull(parentError, "parentError");
        Context context = receiver.requireContext();
        Checks.expressionNotNull(context, "requireContext()");
        // The panel was made visible above, so the entry animation runs on a shown view.
        ViewUtils.animateIn(parentError, context);
        // An Accepted source gets the no-internet image and title; any other source, null
        // included, falls to the server-error pair.
        if ((error.source instanceof ResultState.Accepted)) {
            ((AppCompatImageView) (receiver.findCachedView(R.id.failureImageView))).setImageResource(R.drawable.ic_nointernet);
            TextView titleView = (BoldTextView) (receiver.findCachedView(R.id.titleTextView));
            ResourceUtils resources = ResourceUtils.INSTANCE;
            Context titleContext = receiver.requireContext();
            Checks.expressionNotNull(titleContext, "requireContext()");
            titleView.setText(ResourceUtils.getString(titleContext, R.string.noInternet));
        } else {
            ((AppCompatImageView) (receiver.findCachedView(R.id.failureImageView))).setImageResource(R.drawable.ic_danger);
            TextView titleView = (BoldTextView) (receiver.findCachedView(R.id.titleTextView));
            ResourceUtils resources = ResourceUtils.INSTANCE;
            Context titleContext = receiver.requireContext();
            Checks.expressionNotNull(titleContext, "requireContext()");
            titleView.setText(ResourceUtils.getString(titleContext, R.string.serverError));
        }
        ((SimpleTextView) (receiver.findCachedView(R.id.decriptionTextView))).setText(error.message);
        return Unit.INSTANCE;
    }
}
