/*
 * Supplies the error row for a paged list. onCreateViewHolder inflates the error layout into a
 * plain view holder, and onBindViewHolder wires that row's retry button to restart paging through
 * the bound item.
 */
package adapters3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ph.vroomvroom.R;

import items.ListItem;

import delegates.AdapterDelegate;

import paging.EndlessScrollListener;

public class ErrorViewDelegate implements AdapterDelegate {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_error, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, ListItem item) {
        View reloadLayout = holder.itemView;
        Button request_again = (Button) reloadLayout.findViewById(R.id.requestAgainButton);
        request_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound item is cast to EndlessScrollListener, so any other item type throws
                // ClassCastException on click. A null item leaves the button doing nothing.
                if (item != null) {
                    ((EndlessScrollListener) item).loading = false;
                    ((EndlessScrollListener) item).loadMore();
                }
            }
        });
    }
}
