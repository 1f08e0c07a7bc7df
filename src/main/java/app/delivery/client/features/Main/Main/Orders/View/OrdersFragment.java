/*
 * Shows the user's orders as a list, with separate loading, empty and error states, and keeps that
 * list in step with an OrdersViewModel. onCreate builds the view model factory, onViewCreated
 * obtains the view model and subscribes the sibling handler classes to its LiveData streams, and
 * onActivityCreated sets up the listeners and the adapter and then requests the first load. The
 * handlers change the shared `orders` list and `adapter` in place and switch the visible state.
 * onDestroyView drops the adapter, the view model reference, the event registrations and the
 * cached views.
 */
package app.delivery.client.features.Main.Main.Orders.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import orders2.OrdersAdapter;
import app.cache.ConcurrentCache;
import callbacks.NameListener;
import app.di.AppComponent2;
import kotlin.Pair;
import app.model.EditableOrderModel;
import navigation.NavigationUtils;
import livedata.LiveDataObserver;
import orders.OrdersViewModel;
import ph.vroomvroom.R;
import app.prefs.ResourceUtils;
import app.viewmodel.ViewModelFactory;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OrdersFragment extends BaseFragment<MainActivity> implements NameListener {

    public static final int EMPTY_INT = 0;

    /**
     * Set to true by the success handler and reset in onDestroyView, so onResume reloads only
     * after a first load has succeeded and does not repeat the delayed initial request.
     */
    public boolean dataLoaded;
    public OrdersViewModel viewModel;
    /**
     * Set to true by showLoading and back to false by the success and error handlers.
     */
    public boolean isLoading;
    /**
     * Null after onDestroyView; the insert handlers create a new one if an order arrives while it
     * is null.
     */
    public OrdersAdapter adapter;
    /**
     * The adapter is given this same instance, so the handlers change it in place and then notify
     * the adapter instead of replacing it.
     */
    public final ArrayList<EditableOrderModel> orders = new ArrayList<>();
    /**
     * Maps a resource id to the view found for it; it must be cleared whenever the view hierarchy
     * is destroyed so that no stale views are returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Called back by OrdersAdapter, which receives this fragment as its listener. It opens the
     * order details with the order id and "from" set to "list".
     */
    @Override
    public void onNameChanged(String orderId) {
        Bundle arguments = BundleKt.bundleOf(new Pair<>("orderId", orderId), new Pair<>("from", "list"));
        NavigationUtils.safeNavigate(FragmentKt.findNavController(this), R.id.mainFragment,
                R.id.action_mainFragment_to_orderDetails, arguments);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BoldTextView) findViewCached(R.id.tryAgainTextView)).setOnClickListener(v -> {
            // The try-again button requests the orders again and switches straight to the loading
            // state, even when there is no view model yet.
            if (viewModel != null) {
                viewModel.getOrders();
            }
            showLoading();
        });

        ((SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout))
                .setColorSchemeResources(R.color.secondaryColor, R.color.textDark);

        ((SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> {
            // Pull-to-refresh issues a request only; the spinner keeps turning until the success
            // or error handler stops it.
            if (viewModel != null) {
                viewModel.getOrders();
            }
        });

        // Created here because the list view exists at this point; the date comes from the
        // provider resolved in onCreate.
        adapter = new OrdersAdapter(orders, this, getDate(), requireContext());
        ((RecyclerView) findViewCached(R.id.ordersRcy)).setAdapter(adapter);

        // The spinner shows at once, while the first request waits for the animationTime resource
        // value, and is skipped if the view model has been released by then.
        showLoading();
        ResourceUtils.postDelayed(() -> {
            if (viewModel != null) {
                viewModel.getOrders();
            }
        }, requireContext().getResources().getInteger(R.integer.animationTime));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast to the concrete component exposes the providers that are read below.
        AppComponent2.OrdersComponentImpl component =
                (AppComponent2.OrdersComponentImpl) getAppComponent().ordersComponent();
        // This factory can create only OrdersViewModel; the next line reads the value that
        // getDate() later hands to the adapter.
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(OrdersViewModel.class, component.ordersViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is emptied only when an adapter existed; a later view gets a new adapter in
        // onActivityCreated.
        if (adapter != null) {
            orders.clear();
            adapter = null;
        }
        // Reset so that onResume does not reload until a new view has loaded successfully.
        dataLoaded = false;
        OrdersViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Unregisters the "orders" listener and reconnect state held by the view model's use
            // case.
            viewModel.removeListenersEventUsecase.removeOrderUpdate("orders");
            viewModel.removeListenersEventUsecase.clearReconnectState("orders");
            // Drop the pending "created order" event stored for this screen
            ConcurrentCache eventCache = viewModel.removeListenersEventUsecase.orderController;
            // The key is the screen tag "orders" followed by "_createdOrder"; the get check means
            // an absent key is left alone.
            if (eventCache.listeners.get("orders" + "_createdOrder") != null) {
                eventCache.listeners.remove("orders" + "_createdOrder");
            }
        }
        if (this.viewModel != null) {
            this.viewModel = null;
        }
        // The cached views belong to the destroyed hierarchy and must not be handed to the next
        // view.
        viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, but only after one successful load.
        if (dataLoaded) {
            showLoading();
            OrdersViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.getOrders();
            }
        }
        getHostActivity().setStatusBarColor(R.color.mainBackgroundColor);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment; each stream below is observed with the view lifecycle, so
        // delivery stops at onDestroyView. selectedOrder feeds the update handler and updatedOrder
        // feeds the insert handler.
        OrdersViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(OrdersViewModel.class);

        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.orders,
                new OrdersFragmentGetOrdersSuccess(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.errorState,
                new OrdersFragmentGetOrdersError(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.errorMessage,
                new OrdersFragmentReconnect(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.selectedOrder,
                new OrdersFragmentUpdateOrder(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.updatedOrder,
                new OrdersFragmentCreatedOrder(this));

        // Stored only after all observers are registered, then order events are subscribed.
        // Pull-to-refresh is switched off until the first success or error handler turns it back
        // on.
        viewModel = model;
        model.listenToOrderEvents();

        ((SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout)).setRefreshing(false);
        ((SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout)).setEnabled(false);
    }

    /**
     * Hides the error, spinner and empty-state widgets and shows the list; does nothing while no
     * view exists.
     */
    public final void showOrders() {
        if (getView() != null) {
            ViewUtils.hide((ConstraintLayout) findViewCached(R.id.parentError));
            ViewUtils.hide((RadialProgressView) findViewCached(R.id.ordersProgressBar));
            ViewUtils.hide((BoldTextView) findViewCached(R.id.noOrderTextView));
            ViewUtils.hide((AppCompatImageView) findViewCached(R.id.boxImageView));
            ViewUtils.hide((SimpleTextView) findViewCached(R.id.createNewOrderTextView));
            ViewUtils.show((RecyclerView) findViewCached(R.id.ordersRcy));
        }
    }

    /**
     * The flag is set even when there is no view, and only the spinner is left visible.
     */
    public final void showLoading() {
        isLoading = true;
        if (getView() != null) {
            ViewUtils.show((RadialProgressView) findViewCached(R.id.ordersProgressBar));
            ViewUtils.hide((BoldTextView) findViewCached(R.id.noOrderTextView));
            ViewUtils.hide((RecyclerView) findViewCached(R.id.ordersRcy));
            ViewUtils.hide((AppCompatImageView) findViewCached(R.id.boxImageView));
            ViewUtils.hide((SimpleTextView) findViewCached(R.id.createNewOrderTextView));
            ViewUtils.hide((ConstraintLayout) findViewCached(R.id.parentError));
        }
    }

    /**
     * Hook from the base class that drops all cached views.
     */
    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_orders;
    }

    // Looks a view up once and keeps it; misses are not cached
    public View findViewCached(int resId) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(resId);
        if (view == null) {
            // getView() is null before the view is created and after it is destroyed, so lookups
            // then return null; callers that use the result without checking need an attached
            // view.
            View root = getView();
            if (root != null) {
                view = root.findViewById(resId);
                if (view != null) {
                    // Only views that were found are stored, so a lookup that misses is retried by
                    // the next call.
                    viewCache.put(resId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
