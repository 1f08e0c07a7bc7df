/*
 * Adapts a caller-owned list of messages to a RecyclerView: onCreateViewHolder inflates a row and
 * looks up its two text views once in the holder, and onBindViewHolder copies the title and
 * description at a position into them. The list is held by reference, so whoever adds pages must
 * also notify the adapter for new rows to appear.
 */
package app.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.model.MessagesModel;

import java.util.ArrayList;

import ph.vroomvroom.R;

/**
 * Rows of the message box: the title and the text of each message, in the order the pages
 * arrive.
 */
public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {

    /**
     * The caller's own list; getItemCount reads its size on every call, so appended pages change
     * the count without a new adapter.
     */
    public final ArrayList<MessagesModel> items;

    public MessagesAdapter(ArrayList<MessagesModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessagesModel message = items.get(position);
        holder.titleTextView.setText(message.getTitle());
        holder.descriptionTextView.setText(message.getDescription());
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView titleTextView;
        public final SimpleTextView descriptionTextView;

        /**
         * Each holder finds its views once and reuses them for every message later bound to it, so
         * binding does no look-ups.
         */
        public MessageViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.titleTextView);
            descriptionTextView = view.findViewById(R.id.descriptionTextView);
        }
    }
}
