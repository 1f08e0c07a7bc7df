/*
 * Shows a paged list of transactions and loads more as the list scrolls. onViewCreated builds the
 * view model, adapter, paginator and buttons, then asks for page 1. The view model's list and
 * error streams reach handleTransactions and handleError. currentPage and isLoading are shared by
 * those handlers and the paginator's callback: currentPage names the next page to fetch, and
 * isLoading lets only one request run at a time. Views come from a per-view cache that
 * onDestroyView clears, together with the paginator, adapter and view model references.
 */
package app.delivery.client.features.Main.Main.Profile.Transaction.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.di.AppComponent2;
import app.model.TransactionListModel;
import app.prefs.MultiCallbackAdapter;
import app.prefs.ResourceUtils;
import app.result.ErrorDetails;
import app.transaction.TransactionRefreshAction;
import app.transactions.adapter.TransactionsAdapter;
import app.util2.ResultState;
import app.viewmodel.ViewModelFactory;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import e0.PagingCallback;
import e0.PagingRangeCallback;

import gallery.ActionClickListener;

import kotlin.Unit;

import livedata.LiveDataObserver;

import zi.EndlessScrollListener;

import ph.vroomvroom.R;

import transaction.TransactionViewModel;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wallet transactions: GET turnovers, page by page as the list scrolls, with pull to refresh. The
 * first page decides between the list, the empty state and the error panel; a later page that
 * fails offers a retry of that page.
 */
public final class TransactionFragment extends BaseFragment<MainActivity> {

    public static final int $stable = 0;
    public static final int START_INDEX = 0;

    public TransactionViewModel viewModel;
    public TransactionsAdapter adapter;
    /**
     * Created in onViewCreated and set to null in onDestroyView, so the handlers update it only
     * when it is not null.
     */
    public EndlessScrollListener paginator;
    /**
     * Set when a request goes out and cleared by either handler; the paginator's callback requests
     * nothing while it is true.
     */
    public boolean isLoading;
    /**
     * Next page to fetch, starting at 1. It only grows after a page with rows arrives, so an empty
     * or failed page keeps its number and is fetched again.
     */
    public int currentPage = 1;

    /**
     * Maps view ids to views of the current view hierarchy only; filled by findCachedView and
     * emptied when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_transaction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.TransactionComponentImpl component = (AppComponent2.TransactionComponentImpl) getAppComponent().transactionComponent();
        // Only TransactionViewModel is registered, so this factory can create only that view model
        // for the provider call in onViewCreated.
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(TransactionViewModel.class, component.transactionViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model lives as long as the fragment, but the observers follow the view
        // lifecycle, so each new view attaches fresh observers and those of a destroyed view stop.
        TransactionViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(TransactionViewModel.class);
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getTransactionList(), transactions -> {
            handleTransactions(transactions);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getErrorState(), error -> {
            handleError(error);
            return Unit.INSTANCE;
        });
        // The paginator's callback reads this field when it fires, so after onDestroyView sets it
        // to null a late callback requests nothing.
        viewModel = model;

        // Each new view restarts at page 1 with loading already set, covering the request made at
        // the end of this method, so the paginator cannot ask for the same page meanwhile.
        currentPage = 1;
        isLoading = true;
        // Starts with no rows; handleTransactions is the only place that adds them.
        adapter = new TransactionsAdapter(new ArrayList<>(), requireContext());
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) findCachedView(R.id.transactionRcy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The scroll listener marks itself loading and asks for the next page when the list nears
        // its end.
        paginator = new EndlessScrollListener(recyclerView, () -> {
            if (!isLoading) {
                isLoading = true;
                TransactionViewModel current = viewModel;
                if (current != null) {
                    // currentPage here is the page after the last one that returned rows.
                    current.loadTransactionList(currentPage);
                }
            }
        }, 3, new PagingCallback(), new PagingRangeCallback());
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setOnRefreshListener(new MultiCallbackAdapter(this));
        ((AppCompatImageView) findCachedView(R.id.backImageView)).setOnClickListener(v -> {
            if (isAdded()) {
                androidx.navigation.fragment.FragmentKt.findNavController(this).popBackStack();
            }
        });
        ((BoldTextView) findCachedView(R.id.tryAgainTextView)).setOnClickListener(new ActionClickListener(this, 4));

        // Only the progress bar is visible until the first answer; the error and empty-state views
        // start hidden.
        ViewUtils.hide(findCachedView(R.id.parentError));
        ViewUtils.hide(findCachedView(R.id.noTransactionTextView));
        ViewUtils.hide(findCachedView(R.id.noTransactionDescTextView));
        ViewUtils.hide(findCachedView(R.id.boxImageView));
        ViewUtils.show(findCachedView(R.id.transactionProgressBar));
        // First request, answered through one of the observers registered above.
        model.loadTransactionList(currentPage);
    }

    /**
     * Shows one page of rows. adapter is set whenever this runs, because its observer lives only
     * as long as the view.
     */
    public final void handleTransactions(ArrayList<TransactionListModel> transactions) {
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        ViewUtils.hide(findCachedView(R.id.transactionProgressBar));
        ViewUtils.hide(findCachedView(R.id.parentError));
        // A refresh starts again from page 1, so the old rows go.
        if (currentPage == 1) {
            adapter.items.clear();
        }
        adapter.items.addAll(transactions);
        adapter.notifyDataSetChanged();
        // The empty state depends on the whole list rather than this page: after two full pages,
        // an empty third page keeps the list showing.
        if (adapter.items.isEmpty()) {
            ViewUtils.hide(findCachedView(R.id.transactionRcy));
            ViewUtils.show(findCachedView(R.id.noTransactionTextView));
            ViewUtils.show(findCachedView(R.id.noTransactionDescTextView));
            ViewUtils.show(findCachedView(R.id.boxImageView));
        } else {
            ViewUtils.show(findCachedView(R.id.transactionRcy));
            ViewUtils.hide(findCachedView(R.id.noTransactionTextView));
            ViewUtils.hide(findCachedView(R.id.noTransactionDescTextView));
            ViewUtils.hide(findCachedView(R.id.boxImageView));
        }
        isLoading = false;
        // An empty page is the last one: no more pages are asked for until a refresh brings rows.
        if (!transactions.isEmpty()) {
            // For example, 15 rows on page 1 make page 2 the next request, while an empty page 2
            // leaves currentPage at 2.
            currentPage++;
        }
        if (paginator != null) {
            paginator.setLoading(false);
            // An empty page marks the last page, and the paginator then stops asking for more.
            paginator.setLastPage(transactions.isEmpty());
        }
    }

    /**
     * Shows a failed request. currentPage is not changed, so a retry fetches the page that failed.
     */
    public final void handleError(ErrorDetails error) {
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        ViewUtils.hide(findCachedView(R.id.transactionProgressBar));
        isLoading = false;
        if (paginator != null) {
            paginator.setLoading(false);
        }
        // A currentPage of 1 means no page has returned rows, so the error panel replaces the
        // list. When a later page fails, the rows already shown stay and a snackbar offers a
        // retry.
        if (currentPage == 1) {
            ViewUtils.hide(findCachedView(R.id.transactionRcy));
            ViewUtils.show(findCachedView(R.id.parentError));
            // An error whose source is ResultState.Accepted shows the no-internet image and title,
            // and every other source shows the server-error pair; the description is always the
            // error's message.
            if (error.source instanceof ResultState.Accepted) {
                ((AppCompatImageView) findCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_nointernet);
                ((BoldTextView) findCachedView(R.id.titleTextView)).setText(ResourceUtils.getString(requireContext(), R.string.noInternet));
            } else {
                ((AppCompatImageView) findCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_danger);
                ((BoldTextView) findCachedView(R.id.titleTextView)).setText(ResourceUtils.getString(requireContext(), R.string.serverError));
            }
            ((SimpleTextView) findCachedView(R.id.decriptionTextView)).setText(error.message);
        } else {
            // getView is null after the view is destroyed, and the snackbar cannot be shown
            // without it.
            View view = getView();
            if (view != null) {
                showSnackbarWithAction(view, error.message, ResourceUtils.getString(requireContext(), R.string.tryAgain), new TransactionRefreshAction(this));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment may stay on the back stack without a view, so view-bound objects are
        // dropped here and recreated by the next onViewCreated.
        paginator = null;
        adapter = null;
        viewModel = null;
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    // Looks a view up once and keeps it until the cache is cleared.
    public View findCachedView(int id) {
        // A failed lookup is not stored, so the id is searched again next time; without a view the
        // method returns null.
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
