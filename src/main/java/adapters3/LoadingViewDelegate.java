/*
 * Supplies the loading row for a paginated list by inflating the loading layout into a plain view
 * holder that has no data to bind.
 */
package adapters3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ph.vroomvroom.R;

import com.paginate.recycler.LoadingListItemCreator;

public class LoadingViewDelegate implements LoadingListItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loading, parent,false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Nothing is bound, so the inflated layout is shown as it is at every position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
