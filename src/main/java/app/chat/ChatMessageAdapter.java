/*
 * Shows a chat thread as a list with two row kinds: messages whose source is "customer" use one
 * layout and holder, and every other message uses a second. getItemViewType picks the kind from
 * the model, onCreateViewHolder inflates the matching layout for that kind, and onBindViewHolder
 * recognises the kind again by the holder's class before filling in the message text and the
 * subtitle line. Only the customer-side row has a seen label, and it is shown on no row except the
 * final one in the list.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import gallery.ViewFactoryKt;

import app.model.ChatMessageModel;

import views.ViewUtils;

import java.util.ArrayList;

import app.util.Checks;
import ph.vroomvroom.R;

public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * The caller's list is kept by reference, not copied, so any change to it must be followed by
     * the RecyclerView notify calls before the rows update.
     */
    public final ArrayList<ChatMessageModel> items;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; the two
     * values must stay distinct for the layouts to be told apart.
     */
    public final int myMessageType = 1;
    public final int contactMessageType = 2;

    public ChatMessageAdapter(ArrayList<ChatMessageModel> items)
    {
        super();

        Checks.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a message with source "customer" gets type 1 and the my-message layout, while
        // one with any other source string gets type 2 and the contact layout.
        return (Checks.areEqual(items.get(position).getSource(), "customer")) ?
                myMessageType :
                contactMessageType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");

        Object element = items.get(position);
        Checks.checkNotNullExpressionValue(element, "items[position]");
        ChatMessageModel item = (ChatMessageModel) element;

        // The holder class was fixed by the view type when the holder was created, so it decides
        // the branch here and a customer message reaches the first branch.
        if (holder instanceof MyMessageViewHolder) {
            MyMessageViewHolder viewHolder = (MyMessageViewHolder) holder;

            viewHolder.messageTextView.setText(item.getText());
            viewHolder.dateTextView.setText(item.subtitle);

            // Example: with 5 messages, the row at position 4 shows the label only if it is seen
            // and its source is "customer"; rows 0 to 3 take the else branch and hide it.
            if (position == items.size() - 1 && item.isSeen()
                    && Checks.areEqual(item.getSource(), "customer")) {
                Checks.checkNotNullExpressionValue(
                        viewHolder.seenTextView,
                        "holder.seenTextView"
                );
                ViewUtils.show(viewHolder.seenTextView);
            }
            else {
                Checks.checkNotNullExpressionValue(
                        viewHolder.seenTextView,
                        "holder.seenTextView"
                );
                // Hiding explicitly matters because holders are reused: a row that once showed the
                // label would otherwise keep showing it after being rebound to another message.
                ViewUtils.hide(viewHolder.seenTextView);
            }
        }
        else {
            ContactMessageViewHolder viewHolder = (ContactMessageViewHolder) holder;

            viewHolder.messageTextView.setText(item.getText());
            viewHolder.dateTextView.setText(item.subtitle);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // Any view type other than myMessageType gets the contact layout and holder.
        return (viewType == myMessageType) ?
                new MyMessageViewHolder(
                        ViewFactoryKt.inflateView(
                                parent,
                                R.layout.row_my_chat_message,
                                parent,
                                false,
                                "from(parent.context).inf…  false\n                )"
                        )
                ):
                new ChatMessageAdapter.ContactMessageViewHolder(
                        ViewFactoryKt.inflateView(
                                parent,
                                R.layout.row_contact_chat_message,
                                parent,
                                false,
                                "from(parent.context).inf…  false\n                )"
                        )
                );
    }

    public final class ContactMessageViewHolder extends RecyclerView.ViewHolder {
        public final SimpleTextView messageTextView;
        public final SimpleTextView dateTextView;

        public ContactMessageViewHolder(View view)
        {
            super(view);

            this.messageTextView = view.findViewById(R.id.contactMessageTextView);
            this.dateTextView = view.findViewById(R.id.contactMessageDateTextView);
        }
    }

    public final class MyMessageViewHolder extends RecyclerView.ViewHolder {
        public final SimpleTextView messageTextView;
        public final SimpleTextView dateTextView;
        public final SimpleTextView seenTextView;

        public MyMessageViewHolder(View view)
        {
            super(view);

            messageTextView = view.findViewById(R.id.messageTextView);
            dateTextView = view.findViewById(R.id.dateTextView);
            seenTextView = view.findViewById(R.id.seenTextView);
        }
    }
}
