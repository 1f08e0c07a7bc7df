/*
 * Handles values from the view model's errorState stream. It stops the refresh spinner, enables
 * pull-to-refresh again and replaces every other state with the error panel. It then fills that
 * panel with an icon and title chosen from the error's source and puts the error's message in the
 * description.
 */
package app.delivery.client.features.Main.Main.Orders.View;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import app.result.ErrorDetails;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;
import app.util2.ResultState;
import app.prefs.ResourceUtils;
import views.ViewUtils;

public final class OrdersFragmentGetOrdersError extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        // The emitted value must be an ErrorDetails; the cast fails on any other type.
        ErrorDetails error = (ErrorDetails) p1;
        OrdersFragment receiver = (OrdersFragment) this.receiver;

        ((SwipeRefreshLayout) receiver.findViewCached(R.id.swipeRefreshLayout)).setRefreshing(false);
        ((SwipeRefreshLayout) receiver.findViewCached(R.id.swipeRefreshLayout)).setEnabled(true);
        // Loading ends here as well as on success, and enabling pull-to-refresh gives the user a
        // second way to retry besides the try-again button.
        receiver.isLoading = false;
        // The visibility changes are skipped when no view exists, but the image and text updates
        // below are not guarded.
        if (receiver.getView() != null) {
            ViewUtils.hide((RadialProgressView) receiver.findViewCached(R.id.ordersProgressBar));
            ViewUtils.hide((BoldTextView) receiver.findViewCached(R.id.noOrderTextView));
            ViewUtils.hide((AppCompatImageView) receiver.findViewCached(R.id.boxImageView));
            ViewUtils.hide((SimpleTextView) receiver.findViewCached(R.id.createNewOrderTextView));
            ViewUtils.show((ConstraintLayout) receiver.findViewCached(R.id.parentError));
        }

        // A source of type ResultState.Accepted selects the no-internet image and title. Any other
        // source, including null, selects the danger image and the server error title. In both
        // cases error.message fills the description.
        if (error.source instanceof ResultState.Accepted) {
            ((AppCompatImageView) receiver.findViewCached(R.id.failureImageView)).setImageResource(R.drawable.ic_nointernet);
            TextView title = (BoldTextView) receiver.findViewCached(R.id.titleTextView);
            title.setText(ResourceUtils.getString(receiver.requireContext(), R.string.noInternet));
        } else {
            ((AppCompatImageView) receiver.findViewCached(R.id.failureImageView)).setImageResource(R.drawable.ic_danger);
            TextView title = (BoldTextView) receiver.findViewCached(R.id.titleTextView);
            title.setText(ResourceUtils.getString(receiver.requireContext(), R.string.serverError));
        }

        ((SimpleTextView) receiver.findViewCached(R.id.decriptionTextView)).setText(error.message);
        return Unit.INSTANCE;
    }

    public OrdersFragmentGetOrdersError(Object receiver) {
        super(1, receiver, OrdersFragment.class, "handleGetOrdersError", "handleGetOrdersError(Lapp/delivery/client/core/parents/Result/OperationError;)V", 0);
    }
}
