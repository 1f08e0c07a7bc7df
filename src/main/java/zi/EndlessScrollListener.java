package zi;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;

import xi.b_2;

/**
 * Endless scrolling of a list (orders history, messages, transactions) over the paginate library:
 * when the list nears its end (threshold items left) it asks the callback for the next page, unless
 * a page is loading, the last page has arrived or it was turned off. The recycler view must have
 * its adapter already.
 */
public final class EndlessScrollListener implements Paginate.Callbacks {
    private final b_2 callback;
    private final RecyclerView recyclerView;
    private final Paginate paginate;
    private boolean loading;
    private boolean lastPage;
    private boolean enabled = true;

    public EndlessScrollListener(RecyclerView recyclerView, b_2 callback, int threshold,
                                 LoadingListItemCreator loadingItem, LoadingListItemSpanLookup loadingItemSpan) {
        this.callback = callback;
        this.recyclerView = recyclerView;
        // The paginate library hooks into the recycler view here, so the adapter must be set
        // before this constructor runs.
        this.paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(threshold)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(loadingItem)
                .setLoadingListItemSpanSizeLookup(loadingItemSpan)
                .build();
    }

    @Override
    public void onLoadMore() {
        // Set before the post, so the library's repeated checks during the same scroll ask for no
        // second page.
        loading = true;
        // Asked on the next turn of the main loop: the paginate library also checks while it is
        // being built, which the screens do in the middle of taking a page.
        recyclerView.post(callback::c);
    }

    @Override
    public boolean isLoading() {
        // Turning the listener off reports "loading" to the library, which then asks for nothing.
        return loading || !enabled;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return lastPage;
    }

    public void setLoading(boolean loading) {
        // The screen must reset this to false when a page arrives; otherwise no further page is
        // ever asked for.
        this.loading = loading;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        // The library is told as well, so its loading row follows the flag.
        paginate.setHasMoreDataToLoad(!lastPage);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
