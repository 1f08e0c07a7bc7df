/*
 * Shows an order's events in a RecyclerView bound once to the events field, loads them by order
 * id, and reloads on pull-to-refresh. The events LiveData and the error LiveData both stop the
 * spinner and the refresh indicator and clear isLoading. New events replace the list's contents in
 * place, and the adapter is told to redraw. The order id is saved in the instance state, so a
 * re-created dialog loads the same order.
 */
package app.delivery.client.features.Main.OrderDetails.Events.View;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.di.AppComponent2;
import app.model.EventModel;
import app.orders.events.EventsViewModel;
import app.tasks.FragmentCallbackRouter;
import app.viewmodel.ViewModelFactory;
import gallery.BackClickListener;
import kotlin.Unit;
import livedata.LiveDataObserver;
import ph.vroomvroom.R;
import timeline.TimelineAdapter;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order's timeline (GET order/event), newest state last; pull down to reload.
 */
public final class EventsDialog extends BaseDialogFragment<MainActivity> {

    public static final int DEFAULT_VALUE3 = 0;

    public String orderId = "";
    public EventsViewModel viewModel;
    /**
     * True from the first load until events or an error arrive.
     */
    public boolean isLoading;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public final ArrayList<EventModel> events = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public EventsDialog() {
    }

    /**
     * The id lives in a field, so onSaveInstanceState stores it for re-creation through the empty
     * constructor.
     */
    public EventsDialog(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = String.valueOf(savedInstanceState.getString("orderId", ""));
        }
        AppComponent2.EventsComponentImpl component =
                (AppComponent2.EventsComponentImpl) getAppComponent().eventsComponent();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(EventsViewModel.class, component.eventsViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventsViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(EventsViewModel.class);
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getEvents(), list -> {
            isLoading = false;
            ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            ViewUtils.hide(findCachedViewById(R.id.loadingProgressBar));
            events.clear();
            // A null list leaves the timeline empty.
            if (list != null) {
                events.addAll(list);
            }
            RecyclerView.Adapter adapter = ((RecyclerView) findCachedViewById(R.id.eventsRcy)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getErrorState(), error -> {
            isLoading = false;
            ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            ViewUtils.hide(findCachedViewById(R.id.loadingProgressBar));
            // Events already shown stay on screen after an error; only the message is added.
            if (error != null) {
                showSnackbar(view, error.message);
            }
            return Unit.INSTANCE;
        });
        viewModel = model;
        ((RecyclerView) findCachedViewById(R.id.eventsRcy)).setAdapter(new TimelineAdapter(events, requireContext()));
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new FragmentCallbackRouter(this));
        findCachedViewById(R.id.backImageView).setOnClickListener(new BackClickListener(this, 9));
        isLoading = true;
        ViewUtils.show(findCachedViewById(R.id.loadingProgressBar));
        // Both observers turn off the full-screen spinner and the pull indicator, whichever of the
        // two started the load.
        model.loadEvents(orderId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("orderId", orderId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view model reference and the cached views of the old layout.
        viewModel = null;
        viewCache.clear();
    }

    public View findCachedViewById(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(resId);
                // Only found views are cached. With no root view or no such id the result is null,
                // and a later call looks again.
                if (view != null) {
                    viewCache.put(resId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
