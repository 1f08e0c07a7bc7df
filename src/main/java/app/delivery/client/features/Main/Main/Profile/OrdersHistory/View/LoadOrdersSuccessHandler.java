/*
 * Applies a batch of loaded orders to OrdersHistoryFragment. It is a one-argument Kotlin function
 * reference bound to the fragment, used as a LiveData observer. invoke casts the value to
 * ArrayList<OrderModel2> and hands it to handleLoadOrdersSuccess. That method changes the
 * fragment's shared orders list, page counter, adapter and endless-scroll listener. Paging assumes
 * 15 orders per page: a shorter batch marks the last page, an empty batch with nothing loaded
 * shows the empty state, a first batch or page 1 rebuilds the list, and any other batch is
 * appended.
 */
package app.delivery.client.features.Main.Main.Profile.OrdersHistory.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import kotlin.Unit;

import java.util.ArrayList;

import app.model.OrderModel2;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

import zi.EndlessScrollListener;

public final class LoadOrdersSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public LoadOrdersSuccessHandler(Object fragment) {
        super(1, fragment, OrdersHistoryFragment.class, "handleLoadOrdersSuccess", "handleLoadOrdersSuccess(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object result) {
        this.handleLoadOrdersSuccess((ArrayList<OrderModel2>)result);
        return Unit.INSTANCE;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void handleLoadOrdersSuccess(@NotNull ArrayList<OrderModel2> newOrders) {
        Intrinsics.checkNotNullParameter(newOrders, "p0");
        OrdersHistoryFragment fragment = (OrdersHistoryFragment)this.receiver;
        // The fragment's and the scroll listener's loading flags are both cleared before any
        // branch runs, so every outcome below ends with loading reset.
        fragment.isLoading = false;
        ((SwipeRefreshLayout)fragment.findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        EndlessScrollListener endlessScroll = fragment.endlessScroll;
        if (endlessScroll != null) {
            endlessScroll.setLoading(false);
        }

        // Fewer items than a full page means the last page was reached
        if (newOrders.size() < 15) {
            // Example: a batch of 9 orders is below 15, so the listener is marked as at its last
            // page; a batch of exactly 15 leaves paging open.
            endlessScroll = fragment.endlessScroll;
            if (endlessScroll != null) {
                endlessScroll.setLastPage(true);
            }
        }

        // Nothing loaded before and nothing returned now: the list and error panel are hidden and
        // the empty-state prompt is shown instead.
        if (fragment.orders.isEmpty() && newOrders.isEmpty()) {
            RadialProgressView ordersProgressBar = (RadialProgressView)fragment.findCachedView(R.id.ordersProgressBar);
            Intrinsics.checkNotNullExpressionValue(ordersProgressBar, "ordersProgressBar");
            ViewUtils.hide((View)ordersProgressBar);
            AnimatedRecyclerView ordersRcy = (AnimatedRecyclerView)fragment.findCachedView(R.id.ordersRcy);
            Intrinsics.checkNotNullExpressionValue(ordersRcy, "ordersRcy");
            ViewUtils.hide((View)ordersRcy);
            ConstraintLayout parentError = (ConstraintLayout)fragment.findCachedView(R.id.parentError);
            Intrinsics.checkNotNullExpressionValue(parentError, "parentError");
            ViewUtils.hide((View)parentError);
            SimpleTextView createNewOrderTextView = (SimpleTextView)fragment.findCachedView(R.id.createNewOrderTextView);
            Intrinsics.checkNotNullExpressionValue(createNewOrderTextView, "createNewOrderTextView");
            ViewUtils.show((View)createNewOrderTextView);
            BoldTextView noOrderTextView = (BoldTextView)fragment.findCachedView(R.id.noOrderTextView);
            Intrinsics.checkNotNullExpressionValue(noOrderTextView, "noOrderTextView");
            ViewUtils.show((View)noOrderTextView);
            AppCompatImageView boxImageView = (AppCompatImageView)fragment.findCachedView(R.id.boxImageView);
            Intrinsics.checkNotNullExpressionValue(boxImageView, "boxImageView");
            ViewUtils.show((View)boxImageView);
            // The three empty-state views are fetched again from the view cache and animated in
            // one after another once they are visible.
            SimpleTextView createNewOrderView = (SimpleTextView)fragment.findCachedView(R.id.createNewOrderTextView);
            Intrinsics.checkNotNullExpressionValue(createNewOrderView, "createNewOrderTextView");
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ViewUtils.animateIn(createNewOrderView, context);
            noOrderTextView = (BoldTextView)fragment.findCachedView(R.id.noOrderTextView);
            Intrinsics.checkNotNullExpressionValue(noOrderTextView, "noOrderTextView");
            context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ViewUtils.animateIn(noOrderTextView, context);
            boxImageView = (AppCompatImageView)fragment.findCachedView(R.id.boxImageView);
            Intrinsics.checkNotNullExpressionValue(boxImageView, "boxImageView");
            context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ViewUtils.animateIn(boxImageView, context);
        } else {
            // page == 1 also covers the case where orders still holds older entries. Those entries
            // are cleared and replaced below instead of having the new batch appended after them.
            if (fragment.orders.isEmpty() && !newOrders.isEmpty() || fragment.page == 1) {
                // showLoading switches to the list view and setupOrdersList builds a new adapter
                // and scroll listener before the data is swapped in, so notifyDataSetChanged
                // reaches the new adapter.
                fragment.showLoading();
                fragment.setupOrdersList();
                fragment.orders.clear();
                fragment.orders.addAll(newOrders);
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Example: with 30 orders shown and 15 new ones, the insertion is reported at
                // position 30 with count 15, so only the added rows are bound.
                int previousSize = fragment.orders.size();
                fragment.orders.addAll(newOrders);
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(previousSize, newOrders.size());
                }
            }

            // Advanced after either list branch but never in the empty-state branch; for example,
            // page 1 becomes 2 after the first batch is shown.
            ++fragment.page;
        }
    }
}
