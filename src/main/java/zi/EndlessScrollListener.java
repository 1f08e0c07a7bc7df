package zi;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;

import xi.b_2;

/**
 * Endless scrolling of the orders history over the paginate library: when the list nears its end
 * (threshold items left) it asks the callback for the next page, unless a page is loading, the
 * last page has arrived or it was turned off. The recycler view must have its adapter already.
 */
public final class EndlessScrollListener implements Paginate.Callbacks {
    private final b_2 callback;
    private final Paginate paginate;
    private boolean loading;
    private boolean lastPage;
    private boolean enabled = true;

    public EndlessScrollListener(RecyclerView recyclerView, b_2 callback, int threshold,
                                 LoadingListItemCreator loadingItem, LoadingListItemSpanLookup loadingItemSpan) {
        this.callback = callback;
        this.paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(threshold)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(loadingItem)
                .setLoadingListItemSpanSizeLookup(loadingItemSpan)
                .build();
    }

    @Override
    public void onLoadMore() {
        loading = true;
        callback.c();
    }

    @Override
    public boolean isLoading() {
        return loading || !enabled;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return lastPage;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        paginate.setHasMoreDataToLoad(!lastPage);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
