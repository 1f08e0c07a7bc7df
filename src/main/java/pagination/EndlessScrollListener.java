package pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for the next page once the list is scrolled down near its last item. It stays quiet while
 * a page is loading; the screen calls setLoading(false) when the page has arrived.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 3;

    private final LinearLayoutManager layoutManager;

    private final Function0<Unit> loadMore;

    private boolean loading;

    public EndlessScrollListener(LinearLayoutManager layoutManager, Function0<Unit> loadMore) {
        this.layoutManager = layoutManager;
        this.loadMore = loadMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || loading) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (itemCount > 0 && lastVisible + VISIBLE_THRESHOLD >= itemCount) {
            loading = true;
            loadMore.invoke();
        }
    }
}
