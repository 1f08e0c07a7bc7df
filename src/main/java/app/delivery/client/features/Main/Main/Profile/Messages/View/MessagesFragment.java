/*
 * Shows a paged list of messages and fills it as the user scrolls. onViewCreated builds the view
 * model, adapter, scroll listener and buttons, then asks for page 1. The view model's two live
 * data streams feed handleMessages with rows and handleError with failures. The two handlers and
 * the scroll callback share page and isLoading: page is the next page to fetch, and isLoading
 * blocks a second request until one of the handlers has answered. Views are found through a
 * per-view cache, which onDestroyView empties while it drops the adapter, listener and view model.
 */
package app.delivery.client.features.Main.Main.Profile.Messages.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.di.AppComponent2;
import app.messages.MessagesAdapter;
import app.messages.MessagesRefreshListener;
import app.messages.MessagesReloadAction;
import app.model.MessagesModel;
import app.prefs.ResourceUtils;
import app.result.ErrorDetails;
import app.ui.click.FragmentClickListener;
import app.util2.ResultState;
import app.viewmodel.ViewModelFactory;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import e0.PagingCallback;
import e0.PagingRangeCallback;

import kotlin.Unit;

import livedata.LiveDataObserver;

import messagesviewmodel.MessagesViewModel;

import zi.EndlessScrollListener;

import ph.vroomvroom.R;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Message box: GET account message-box, page by page as the list scrolls, with pull to refresh.
 * The first page decides between the list, the empty state and the error panel; a later page that
 * fails offers a retry of that page.
 */
public final class MessagesFragment extends BaseFragment<MainActivity> {

    public static final int DEFAULT_STATE = 0;

    public MessagesViewModel viewModel;
    public MessagesAdapter adapter;
    /**
     * Built in onViewCreated and set to null in onDestroyView, so both handlers check it for null
     * before updating it.
     */
    public EndlessScrollListener scrollListener;
    /**
     * True from the moment a page is requested until handleMessages or handleError runs; while it
     * is true, the scroll callback asks for nothing.
     */
    public boolean isLoading;
    /**
     * The next page to request, starting at 1. It advances only after a page comes back with rows,
     * so a failed or empty page is asked for again under the same number.
     */
    public int page = 1;

    /**
     * Keyed by view id and filled lazily by findCachedViewById. It holds views of the current view
     * only and is emptied when that view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_messages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.MessagesComponentImpl component = (AppComponent2.MessagesComponentImpl) getAppComponent().messagesComponent();
        // The factory knows only MessagesViewModel, so the provider call in onViewCreated can
        // build only that view model type.
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(MessagesViewModel.class, component.messagesViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the fragment and survives view recreation, while the
        // observers are bound to the view's lifecycle, so a recreated view registers its own
        // observers and the old ones stop.
        MessagesViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(MessagesViewModel.class);
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getMessagesList(), messages -> {
            handleMessages(messages);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getMessagesState(), error -> {
            handleError(error);
            return Unit.INSTANCE;
        });
        // Kept for the scroll callback, which reads it when it fires and does nothing once
        // onDestroyView has set it to null.
        viewModel = model;

        // A new view always starts from page 1 with loading set, because the request at the end of
        // this method is already under way and the scroll listener must not ask for the same page
        // meanwhile.
        page = 1;
        isLoading = true;
        // Starts empty; rows are added only by handleMessages.
        adapter = new MessagesAdapter(new ArrayList<>());
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) findCachedViewById(R.id.messagesRcy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The scroll listener marks itself loading and asks for the next page when the list nears
        // its end.
        scrollListener = new EndlessScrollListener(recyclerView, () -> {
            if (!isLoading) {
                isLoading = true;
                MessagesViewModel current = viewModel;
                if (current != null) {
                    // page is the one after the last page that came back with rows.
                    current.loadMessages(page);
                }
            }
        }, 3, new PagingCallback(), new PagingRangeCallback());
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new MessagesRefreshListener(this));
        ((AppCompatImageView) findCachedViewById(R.id.backImageView)).setOnClickListener(v -> {
            if (isAdded()) {
                androidx.navigation.fragment.FragmentKt.findNavController(this).popBackStack();
            }
        });
        ((BoldTextView) findCachedViewById(R.id.tryAgainTextView)).setOnClickListener(new FragmentClickListener(this, 3));

        // Until the first answer arrives only the progress bar shows, and the error panel and
        // empty-state views stay hidden.
        ViewUtils.hide(findCachedViewById(R.id.parentError));
        ViewUtils.hide(findCachedViewById(R.id.noMessagesTextView));
        ViewUtils.hide(findCachedViewById(R.id.noMessagesDescTextView));
        ViewUtils.hide(findCachedViewById(R.id.messageImageView));
        ViewUtils.show(findCachedViewById(R.id.messagesProgressBar));
        // First request; its answer arrives through one of the two observers registered above.
        model.loadMessages(page);
    }

    /**
     * Shows one page of rows. It needs adapter to be set, which holds while the view exists,
     * because the observer that calls it is tied to the view lifecycle.
     */
    public final void handleMessages(ArrayList<MessagesModel> messages) {
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
        ViewUtils.hide(findCachedViewById(R.id.messagesProgressBar));
        ViewUtils.hide(findCachedViewById(R.id.parentError));
        // A refresh starts again from page 1, so the old rows go.
        if (page == 1) {
            adapter.items.clear();
        }
        adapter.items.addAll(messages);
        adapter.notifyDataSetChanged();
        // The empty state follows the whole list, not this page: an empty page 3 after two full
        // pages keeps the list visible.
        if (adapter.items.isEmpty()) {
            ViewUtils.hide(findCachedViewById(R.id.messagesRcy));
            ViewUtils.show(findCachedViewById(R.id.noMessagesTextView));
            ViewUtils.show(findCachedViewById(R.id.noMessagesDescTextView));
            ViewUtils.show(findCachedViewById(R.id.messageImageView));
        } else {
            ViewUtils.show(findCachedViewById(R.id.messagesRcy));
            ViewUtils.hide(findCachedViewById(R.id.noMessagesTextView));
            ViewUtils.hide(findCachedViewById(R.id.noMessagesDescTextView));
            ViewUtils.hide(findCachedViewById(R.id.messageImageView));
        }
        isLoading = false;
        // An empty page is the last one: no more pages are asked for until a refresh brings rows.
        if (!messages.isEmpty()) {
            // For example, page 1 with 20 rows makes page 2 the next request, while an empty page
            // 2 leaves page at 2.
            page++;
        }
        if (scrollListener != null) {
            scrollListener.setLoading(false);
            // An empty page tells the listener that nothing follows, so it stops asking for more.
            scrollListener.setLastPage(messages.isEmpty());
        }
    }

    /**
     * Shows a failed request. page is left as it was, so a retry asks again for the page that
     * failed.
     */
    public final void handleError(ErrorDetails error) {
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
        ViewUtils.hide(findCachedViewById(R.id.messagesProgressBar));
        isLoading = false;
        if (scrollListener != null) {
            scrollListener.setLoading(false);
        }
        // While page is still 1, no page has come back with rows, so the error panel replaces the
        // list. When a later page fails, the rows already loaded stay and a snackbar is shown
        // instead.
        if (page == 1) {
            ViewUtils.hide(findCachedViewById(R.id.messagesRcy));
            ViewUtils.show(findCachedViewById(R.id.parentError));
            // A source of ResultState.Accepted picks the no-internet image and title, and any
            // other source gets the server-error pair; the description always shows the error's
            // message.
            if (error.source instanceof ResultState.Accepted) {
                ((AppCompatImageView) findCachedViewById(R.id.failureImageView)).setImageResource(R.drawable.ic_nointernet);
                ((BoldTextView) findCachedViewById(R.id.titleTextView)).setText(ResourceUtils.getString(requireContext(), R.string.noInternet));
            } else {
                ((AppCompatImageView) findCachedViewById(R.id.failureImageView)).setImageResource(R.drawable.ic_danger);
                ((BoldTextView) findCachedViewById(R.id.titleTextView)).setText(ResourceUtils.getString(requireContext(), R.string.serverError));
            }
            ((SimpleTextView) findCachedViewById(R.id.decriptionTextView)).setText(error.message);
        } else {
            // The snackbar needs the fragment's view, which is null once the view is gone.
            View view = getView();
            if (view != null) {
                showSnackbarWithAction(view, error.message, ResourceUtils.getString(requireContext(), R.string.tryAgain), new MessagesReloadAction(this));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view on the back stack, so objects tied to the view are
        // released here and rebuilt by the next onViewCreated.
        scrollListener = null;
        adapter = null;
        viewModel = null;
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    // Looks a view up once and keeps it until the cache is cleared.
    public View findCachedViewById(int id) {
        // Misses are not cached, so an id that is absent now is searched again on the next call;
        // with no view the result is null.
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
