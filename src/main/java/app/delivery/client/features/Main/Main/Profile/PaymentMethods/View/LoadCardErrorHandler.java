/*
 * Switches the payment methods screen into its error state when loading the saved cards fails.
 * PaymentMethodsFragment observes the view model's loadError LiveData with this object. For each
 * ErrorDetails value, handle hides the spinner and the card list, shows the error panel, picks an
 * icon and title from the kind of failure, and puts the error's message in the description line.
 * The fragment wires the panel's try-again button separately.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.View;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import app.result.ErrorDetails;

import app.util2.ResultState;

import views.ViewUtils;

public final class LoadCardErrorHandler extends FunctionReferenceImpl implements Function1 {
    public LoadCardErrorHandler(Object target) {
        // Binds to a PaymentMethodsFragment; handle casts the receiver back to that type before
        // touching its views.
        super(1, target, PaymentMethodsFragment.class, "handleLoadCardError", "handleLoadCardError(Lapp/delivery/client/core/parents/Result/OperationError;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handle(((ErrorDetails)value));
        return Unit.INSTANCE;
    }

    private final void handle(ErrorDetails details) {
        PaymentMethodsFragment fragment = (PaymentMethodsFragment)this.receiver;
        int i = PaymentMethodsFragment.defaultFlags;
        Checks.checkNotNullParameter(details, "p0");
        RadialProgressView radialProgressView = (RadialProgressView)fragment.getCachedView(R.id.progressBar);
        Checks.checkExpressionValueIsNotNull(radialProgressView, "progressBar");
        // These three visibility changes are the reverse of what showCards does, so a later
        // successful load or error message hides the panel and shows the list again.
        ViewUtils.hide(radialProgressView);
        ConstraintLayout constraintLayout = (ConstraintLayout)fragment.getCachedView(R.id.parentError);
        Checks.checkExpressionValueIsNotNull(constraintLayout, "parentError");
        ViewUtils.show(constraintLayout);
        RecyclerView recyclerView = (RecyclerView)fragment.getCachedView(R.id.paymentMethodsRcy);
        Checks.checkExpressionValueIsNotNull(recyclerView, "paymentMethodsRcy");
        ViewUtils.hide(recyclerView);
        // A source of ResultState.Accepted is treated as a connectivity failure and gets the
        // no-internet icon and title. Every other source, including null, since instanceof is
        // false for null, takes the server-error branch.
        if((details.source instanceof ResultState.Accepted)) {
            ((AppCompatImageView)fragment.getCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_nointernet);
            BoldTextView boldTextView = (BoldTextView)fragment.getCachedView(R.id.titleTextView);
            Context context = fragment.requireContext();
            Checks.checkExpressionValueIsNotNull(context, "requireContext()");
            // requireContext throws if the fragment is no longer attached, so this must run while
            // it is attached.
            boldTextView.setText(ResourceUtils.getStringRes(context, R.string.noInternet));
        }
        else {
            ((AppCompatImageView)fragment.getCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_danger);
            BoldTextView boldTextView1 = (BoldTextView)fragment.getCachedView(R.id.titleTextView);
            Context context = fragment.requireContext();
            Checks.checkExpressionValueIsNotNull(context, "requireContext()");
            // The title is set in both branches, while the description that follows always comes
            // from details.message, whatever the branch.
            boldTextView1.setText(ResourceUtils.getStringRes(context, R.string.serverError));
        }

        ((SimpleTextView)fragment.getCachedView(R.id.decriptionTextView)).setText(details.message);
    }
}
