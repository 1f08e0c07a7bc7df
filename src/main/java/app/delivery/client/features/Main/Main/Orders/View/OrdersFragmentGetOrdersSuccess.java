/*
 * Handles a completed load from the view model's orders stream. It stops the refresh spinner,
 * re-enables pull-to-refresh and marks the data as loaded, which lets onResume reload later. An
 * empty result shows the empty state; otherwise the shared list is replaced in place and the
 * adapter is refreshed.
 */
package app.delivery.client.features.Main.Main.Orders.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import orders2.OrdersAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;
import views.ViewUtils;

import java.util.ArrayList;

public final class OrdersFragmentGetOrdersSuccess extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        // The raw ArrayList is copied element by element into the fragment's typed list, without
        // checking the element types.
        ArrayList list = (ArrayList) p1;
        OrdersFragment receiver = (OrdersFragment) this.receiver;

        ((SwipeRefreshLayout) receiver.findViewCached(R.id.swipeRefreshLayout)).setRefreshing(false);
        ((SwipeRefreshLayout) receiver.findViewCached(R.id.swipeRefreshLayout)).setEnabled(true);
        // From now on, each onResume triggers a reload.
        receiver.dataLoaded = true;
        receiver.isLoading = false;
        // An empty result clears the old orders and shows the empty-state image and texts in place
        // of the list.
        if (list.isEmpty()) {
            receiver.orders.clear();

            if (receiver.getView() != null) {
                ViewUtils.hide((ConstraintLayout) receiver.findViewCached(R.id.parentError));
                ViewUtils.hide((RadialProgressView) receiver.findViewCached(R.id.ordersProgressBar));
                ViewUtils.show((BoldTextView) receiver.findViewCached(R.id.noOrderTextView));
                ViewUtils.show((AppCompatImageView) receiver.findViewCached(R.id.boxImageView));
                ViewUtils.show((SimpleTextView) receiver.findViewCached(R.id.createNewOrderTextView));
                ViewUtils.hide((RecyclerView) receiver.findViewCached(R.id.ordersRcy));
            }
        } else {
            // The list is made visible first, then its contents are swapped in the same ArrayList
            // the adapter holds. For example, five old orders and three new ones leave exactly
            // those three, redrawn by one full refresh because any position may have changed.
            receiver.showOrders();
            receiver.orders.clear();
            receiver.orders.addAll(list);

            OrdersAdapter adapter = receiver.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        return Unit.INSTANCE;
    }

    public OrdersFragmentGetOrdersSuccess(Object receiver) {
        super(1, receiver, OrdersFragment.class, "handleGetOrdersSuccess", "handleGetOrdersSuccess(Ljava/util/ArrayList;)V", 0);
    }
}
