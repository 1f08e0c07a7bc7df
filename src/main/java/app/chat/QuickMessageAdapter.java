/*
 * Lists quick-reply messages as tappable text rows and hands the tapped message to a
 * StateListener. There is one row kind; onBindViewHolder only sets the text, and each holder
 * registers itself as its row's click listener in its constructor, so taps go through onClick to
 * the listener shared by the adapter.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import callbacks.StateListener;

import gallery.ViewFactoryKt;

import app.model.QuickMessageModel;

import java.util.ArrayList;

import app.util.Checks;
import ph.vroomvroom.R;

public final class QuickMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<QuickMessageModel> items;
    /**
     * Dereferenced on every tap without a null check, so it must be non-null before any row can be
     * tapped.
     */
    public final StateListener listener;

    public QuickMessageAdapter(ArrayList<QuickMessageModel> items, StateListener listener) {
        super();

        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as onCreateViewHolder creates only QuickMessageViewHolder
        // instances.
        QuickMessageAdapter.QuickMessageViewHolder viewHolder =
                (QuickMessageAdapter.QuickMessageViewHolder) holder;
        Checks.checkNotNullParameter(
                viewHolder,
                "holder"
        );

        viewHolder.messageTextView.setText(items.get(position).getText());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        return new QuickMessageAdapter.QuickMessageViewHolder(
                ViewFactoryKt.inflateView(
                        parent,
                        R.layout.row_quick_message,
                        parent,
                        false,
                        "from(parent.context).inf…      false\n            )"
                )
        );
    }

    public final class QuickMessageViewHolder extends RecyclerView.ViewHolder
                                               implements View.OnClickListener
    {
        public final SimpleTextView messageTextView;

        public QuickMessageViewHolder(View view) {
            super(view);

            messageTextView = view.findViewById(R.id.messageTextView);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped message is forwarded only when isValid returns false; while it returns
            // true, taps do nothing.
            if (!listener.isValid()) {
                // The position is read at tap time rather than captured at bind time, so it
                // reflects the row's current place in items.
                Object element = items.get(getBindingAdapterPosition());
                Checks.checkNotNullExpressionValue(
                        element,
                        "items[bindingAdapterPosition]"
                );
                listener.setItem((QuickMessageModel) element);
            }
        }
    }
}
