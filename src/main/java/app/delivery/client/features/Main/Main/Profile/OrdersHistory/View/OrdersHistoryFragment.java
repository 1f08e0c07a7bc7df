/*
 * Shows the user's order history as a paged list that grows as more pages arrive and can be
 * refreshed or retried. The fragment holds the state that the two LiveData callbacks,
 * LoadOrdersSuccessHandler and LoadOrdersErrorHandler, read and change: the orders list, the next
 * page number, the loading flag, the adapter and the endless-scroll listener. onViewCreated
 * connects the view model's orders and error streams to those handlers. onAnimationDone starts the
 * first fetch and installs the click and refresh listeners, and setupOrdersList binds the orders
 * to a new adapter. View lookups go through a per-view cache, which onDestroyView clears along
 * with the adapter, scroll listener and view model.
 */
package app.delivery.client.features.Main.Main.Profile.OrdersHistory.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.prefs.FragmentCallback;

import livedata.LiveDataObserver;

import e0.PagingCallback;
import e0.PagingRangeCallback;

import kotlin.Pair;

import app.orders.history.OrderHistoryAdapter;

import refresh.RefreshListener;

import callbacks.NameListener;

import ordersHistory.viewmodel.OrdersHistoryViewModel;

import app.model.OrderModel2;

import views.ViewUtils;

import app.di.AppComponent2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import ph.vroomvroom.R;

import navigation.FragmentUtils;

import app.viewmodel.ViewModelFactory;

import app.ui.click.ActionClickListener;
import app.ui.click.DialogClickListener;

import app.timeslot.TimeSlotProvider;

import zi.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint({"NotifyDataSetChanged"})
public final class OrdersHistoryFragment extends BaseFragment<MainActivity> implements NameListener {

    public static final int $stable = 0;
    public static final int clinitMarker = 0;
    public static final int DEFAULT_STATE;
    // Set in onViewCreated and set to null in onDestroyView, which is why onAnimationDone
    // null-checks it before fetching.
    public OrdersHistoryViewModel viewModel;

    // One list shared by the adapter and both handlers. It is not cleared in onDestroyView, which
    // lets onActivityCreated rebuild the list from it after the view is recreated.
    @NotNull
    public final ArrayList<OrderModel2> orders = new ArrayList<>();

    // Replaced on every setupOrdersList call and set to null when the view is destroyed, so each
    // use null-checks it.
    @Nullable
    public EndlessScrollListener endlessScroll;

    @Nullable
    public OrderHistoryAdapter adapter;
    // Next page number to request; starts at 1 and is advanced by the success handler only when
    // orders are shown.
    public int page = 1;
    public boolean isLoading;

    // Maps view ids to views of the current view hierarchy; it must be emptied when that hierarchy
    // goes away, or findCachedView would return stale views.
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_STATE = 0;
    }

    // Opens the order details screen for the given id, passing the id and from=list in a bundle
    // through the action that leaves the order history destination.
    @Override
    public void onNameChanged(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");

        Pair<String, String> orderIdPair = new Pair<>("orderId", orderId);
        Pair<String, String> fromPair = new Pair<>("from", "list");
        Bundle bundle = BundleKt.bundleOf(orderIdPair, fromPair);
        FragmentUtils.navigate(
                FragmentKt.findNavController(this),
                R.id.orderHistoryFragment,
                R.id.action_ordersHistoryFragment_to_orderDetails,
                bundle
        );
    }


    // Fetches the current page only when no orders are held yet, so a fragment that kept its
    // orders does not fetch again; the refresh, retry and back listeners are attached on every
    // call.
    @Override
    public void onAnimationDone() {
        if (this.orders.isEmpty()) {
            this.isLoading = true;
            OrdersHistoryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.getOrders(this.page);
            }
        }

        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout))
                .setColorSchemeResources(R.color.secondaryColor, R.color.textDark);

        ((SwipeRefreshLayout)findCachedView(R.id.swipeRefreshLayout)).setOnRefreshListener(new RefreshListener(this, 1));

        ((BoldTextView) findCachedView(R.id.tryAgainTextView))
                .setOnClickListener(new ActionClickListener(this, 3));

        ((AppCompatImageView)this.findCachedView(R.id.backImageView)).setOnClickListener(new DialogClickListener(this, 4));
    }


    // When orders survived from an earlier view, the adapter is rebuilt for the new view; with an
    // empty list nothing happens here and onAnimationDone does the fetch.
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!this.orders.isEmpty()) {
            setupOrdersList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast fails with a ClassCastException if the app component returns a subcomponent of
        // any other type.
        AppComponent2.SplashComponentImpl component = (AppComponent2.SplashComponentImpl) this.getAppComponent().getSubcomponent();

        // The factory's map holds a single entry, so OrdersHistoryViewModel is the only class it
        // is set up to create.
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(OrdersHistoryViewModel.class, component.viewModelProvider));
        this.date = component.appComponent.viewModelProvider.get();
    }

    // Drops everything tied to the old view hierarchy while keeping orders and page, so a
    // recreated view can show the same data.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.endlessScroll != null) {
            this.endlessScroll = (EndlessScrollListener) null;
        }

        if (this.adapter != null) {
            this.adapter = (OrderHistoryAdapter) null;
        }

        if (this.viewModel != null) {
            this.viewModel = (OrdersHistoryViewModel) null;
        }

        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders scopes the view model to this fragment, so the same instance and its
        // data come back after the view is recreated.
        ViewModel viewModel = (ViewModel) ViewModelProviders.of(this, this.getViewModelFactory()).get(OrdersHistoryViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        final OrdersHistoryViewModel vm = (OrdersHistoryViewModel) viewModel;
        // Both streams are observed with the view lifecycle owner, which ties the handlers to the
        // lifetime of this particular view.
        LiveDataObserver.observe(
                vm,
                this.getViewLifecycleOwner(),
                vm.getOrders(),
                new LoadOrdersSuccessHandler(this)
        );

        LiveDataObserver.observe(
                vm,
                this.getViewLifecycleOwner(),
                vm.getError(),
                new LoadOrdersErrorHandler(this)
        );

        // Stored only after both observers are attached.
        this.viewModel = vm;
    }


    // Creates a new adapter over the shared orders list and a new scroll listener on every call,
    // so it needs the view to exist. When orders are already present, it first switches the screen
    // to the list.
    public final void setupOrdersList() {
        if (!this.orders.isEmpty()) {
            this.showLoading();
            // A partial page means there is nothing more to load
            if (this.orders.size() % 15 != 0) {
                // Example: 37 stored orders leave a remainder of 7, so the listener is marked as
                // at its last page; 30 orders divide evenly and leave paging open.
                EndlessScrollListener endlessScroll = this.endlessScroll;
                if (endlessScroll != null) {
                    endlessScroll.setLastPage(true);
                }
            }
        }

        ArrayList<OrderModel2> orders = this.orders;
        TimeSlotProvider date = this.getDate();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The fragment is passed in as the NameListener whose onNameChanged opens order details.
        this.adapter = new OrderHistoryAdapter(orders, this, date, context);
        ((AnimatedRecyclerView) this.findCachedView(R.id.ordersRcy)).setAdapter(this.adapter);
        RecyclerView.Adapter ordersAdapter = this.adapter;
        if (ordersAdapter != null) {
            ordersAdapter.notifyDataSetChanged();
        }

        // Created after the adapter is set, replacing whatever listener the field held before.
        this.endlessScroll = new EndlessScrollListener((AnimatedRecyclerView) this.findCachedView(R.id.ordersRcy),
                new FragmentCallback(this),
                3,
                new PagingCallback(),
                new PagingRangeCallback());
    }

    // Switches the screen to the list: it hides the progress bar, error panel and empty-state
    // views and shows the recycler view.
    public final void showLoading() {
        RadialProgressView ordersProgressBar = (RadialProgressView) this.findCachedView(R.id.ordersProgressBar);
        Intrinsics.checkNotNullExpressionValue(ordersProgressBar, "ordersProgressBar");
        ViewUtils.hide(ordersProgressBar);
        AnimatedRecyclerView ordersRcy = (AnimatedRecyclerView) this.findCachedView(R.id.ordersRcy);
        Intrinsics.checkNotNullExpressionValue(ordersRcy, "ordersRcy");
        ViewUtils.show(ordersRcy);
        ConstraintLayout parentError = (ConstraintLayout) this.findCachedView(R.id.parentError);
        Intrinsics.checkNotNullExpressionValue(parentError, "parentError");
        ViewUtils.hide(parentError);
        SimpleTextView createNewOrderTextView = (SimpleTextView) this.findCachedView(R.id.createNewOrderTextView);
        Intrinsics.checkNotNullExpressionValue(createNewOrderTextView, "createNewOrderTextView");
        ViewUtils.hide(createNewOrderTextView);
        BoldTextView noOrderTextView = (BoldTextView) this.findCachedView(R.id.noOrderTextView);
        Intrinsics.checkNotNullExpressionValue(noOrderTextView, "noOrderTextView");
        ViewUtils.hide(noOrderTextView);
        AppCompatImageView boxImageView = (AppCompatImageView) this.findCachedView(R.id.boxImageView);
        Intrinsics.checkNotNullExpressionValue(boxImageView, "boxImageView");
        ViewUtils.hide(boxImageView);
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_orders_history;
    }

    // Memoized findViewById: a cached view is returned at once, otherwise the current root view is
    // searched and any hit is cached. The result is null when there is no root view yet or the id
    // is not found, and null results are not cached, so a later call searches again.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                view = null;
            } else {
                View found = root.findViewById(id);
                if (found == null) {
                    view = null;
                } else {
                    cache.put(id, found);
                    view = found;
                }
            }
        }

        return view;
    }
}
