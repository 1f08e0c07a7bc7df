package e0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;

/**
 * The loading row shown under the list while the next page loads: the paginate library's default
 * row.
 */
public final class PagingCallback implements LoadingListItemCreator {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegating keeps the library's own row layout.
        return LoadingListItemCreator.DEFAULT.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is delegated too, so the default row behaves unchanged.
        LoadingListItemCreator.DEFAULT.onBindViewHolder(holder, position);
    }
}
