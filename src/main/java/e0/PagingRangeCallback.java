package e0;

import com.paginate.recycler.LoadingListItemSpanLookup;

/**
 * Span of the loading row in a grid: one span, the lists using it are single-column.
 */
public final class PagingRangeCallback implements LoadingListItemSpanLookup {
    @Override
    public int getSpanSize() {
        // One span fills the full width only while the grid has a single column.
        return 1;
    }
}
