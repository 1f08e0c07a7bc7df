/*
 * Turns a failed order-history load into screen state for OrdersHistoryFragment. It is a
 * one-argument Kotlin function reference bound to the fragment, so it can be passed as a LiveData
 * callback. invoke casts the incoming value to ErrorDetails and forwards it to
 * handleLoadOrdersError, which reads and writes the fragment's page, isLoading and cached views. A
 * failure on the first page replaces the list with a full error panel. A failure on a later page
 * keeps the loaded orders on screen and only offers a retry snackbar.
 */
package app.delivery.client.features.Main.Main.Profile.OrdersHistory.View;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.prefs.ResourceUtils;

import kotlin.Unit;

import history.OrdersHistoryLoader;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

import app.util2.ResultState;

import app.result.ErrorDetails;

public final class LoadOrdersErrorHandler extends FunctionReferenceImpl implements Function1 {
    public LoadOrdersErrorHandler(Object fragment) {
        // The fragment passed here becomes this.receiver, which handleLoadOrdersError casts back
        // to OrdersHistoryFragment; arity 1 matches the single error argument.
        super(1, fragment, OrdersHistoryFragment.class, "handleLoadOrdersError", "handleLoadOrdersError(Lapp/delivery/client/core/parents/Result/OperationError;)V", 0);
    }

    @Override
    public Object invoke(Object result) {
        // Returns Unit because Function1 must yield a value while the handler itself returns
        // nothing.
        this.handleLoadOrdersError((ErrorDetails)result);
        return Unit.INSTANCE;
    }

    public final void handleLoadOrdersError(@NotNull ErrorDetails error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        final OrdersHistoryFragment fragment = (OrdersHistoryFragment)this.receiver;
        int state = OrdersHistoryFragment.DEFAULT_STATE;
        ((SwipeRefreshLayout)fragment.findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        // page stays at 1 until some orders are shown, because the success handler advances it
        // only after a non-empty result. So this branch means there are no loaded orders to fall
        // back on.
        if (fragment.page == 1) {
            fragment.isLoading = false;
            // Hides the progress bar, the list and every empty-state view and shows only the error
            // panel, which is then animated in.
            RadialProgressView ordersProgressBar = (RadialProgressView)fragment.findCachedView(R.id.ordersProgressBar);
            Intrinsics.checkNotNullExpressionValue(ordersProgressBar, "ordersProgressBar");
            ViewUtils.hide((View)ordersProgressBar);
            AnimatedRecyclerView ordersRcy = (AnimatedRecyclerView)fragment.findCachedView(R.id.ordersRcy);
            Intrinsics.checkNotNullExpressionValue(ordersRcy, "ordersRcy");
            ViewUtils.hide((View)ordersRcy);
            ConstraintLayout parentError = (ConstraintLayout)fragment.findCachedView(R.id.parentError);
            Intrinsics.checkNotNullExpressionValue(parentError, "parentError");
            ViewUtils.show((View)parentError);
            SimpleTextView createNewOrderTextView = (SimpleTextView)fragment.findCachedView(R.id.createNewOrderTextView);
            Intrinsics.checkNotNullExpressionValue(createNewOrderTextView, "createNewOrderTextView");
            ViewUtils.hide((View)createNewOrderTextView);
            BoldTextView noOrderTextView = (BoldTextView)fragment.findCachedView(R.id.noOrderTextView);
            Intrinsics.checkNotNullExpressionValue(noOrderTextView, "noOrderTextView");
            ViewUtils.hide((View)noOrderTextView);
            AppCompatImageView boxImageView = (AppCompatImageView)fragment.findCachedView(R.id.boxImageView);
            Intrinsics.checkNotNullExpressionValue(boxImageView, "boxImageView");
            ViewUtils.hide((View)boxImageView);
            ConstraintLayout errorLayout = (ConstraintLayout)fragment.findCachedView(R.id.parentError);
            Intrinsics.checkNotNullExpressionValue(errorLayout, "parentError");
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ViewUtils.animateIn(errorLayout, context);
            // A source that is a ResultState.Accepted instance selects the no-internet image and
            // title; any other source gets the server-error image and title.
            if (error.source instanceof ResultState.Accepted) {
                ((AppCompatImageView)fragment.findCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_nointernet);
                TextView titleTextView = (TextView)((BoldTextView)fragment.findCachedView(R.id.titleTextView));
                context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                titleTextView.setText(ResourceUtils.getString(context, R.string.noInternet));
            } else {
                ((AppCompatImageView)fragment.findCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_danger);
                TextView titleTextView = (TextView)((BoldTextView)fragment.findCachedView(R.id.titleTextView));
                context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                titleTextView.setText(ResourceUtils.getString(context, R.string.serverError));
            }

            ((SimpleTextView)fragment.findCachedView(R.id.decriptionTextView)).setText(error.message);
        } else {
            // getView() is null once the view has been destroyed, and the snackbar needs a view to
            // attach to, so in that case the error is dropped silently.
            View view = fragment.getView();
            if (view != null) {
                String message = error.message;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String actionText = ResourceUtils.getString(context, R.string.tryAgain);
                // The retry action wraps the fragment in an OrdersHistoryLoader; this branch
                // leaves the loaded orders, page and list views unchanged.
                fragment.showSnackbarWithAction(view, message, actionText, new OrdersHistoryLoader(fragment));
            }
        }

    }
}
