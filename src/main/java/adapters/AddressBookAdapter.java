/*
 * Shows the saved addresses as RecyclerView rows and reports a tap to a LifecycleListener. The
 * label "add" decides both the row's icon and what a tap does: that row calls onStarted with no
 * argument, and any other row hands its AddressBookModel to onFinished. Rows are read from the
 * list the adapter was given, so a caller that changes that list must notify the adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AddressBookModel;

import app.util.Checks;
import callbacks.LifecycleListener;
import ph.vroomvroom.R;

import java.util.ArrayList;

/**
 * The saved addresses of the select-address screens as a row of chips; the trailing row labelled
 * "add" opens the new-bookmark form, any other row picks that address.
 */
public final class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {

    /**
     * The caller's list is kept by reference. Its order sets the row order and the index each tap
     * looks up.
     */
    public final ArrayList<AddressBookModel> items;
    public final LifecycleListener listener;

    public AddressBookAdapter(ArrayList<AddressBookModel> items, LifecycleListener listener) {
        Checks.checkNotNullParameter(items, "items");
        Checks.checkNotNullParameter(listener, "listener");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public AddressBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the row itself. The parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_book, parent, false);
        return new AddressBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressBookViewHolder holder, int position) {
        AddressBookModel item = this.items.get(position);
        holder.titleTextView.setText(item.getTitle());
        // Calling equals on the literal "add" means a null label gets the plain bookmark icon
        // instead of throwing.
        holder.iconImageView.setImageResource("add".equals(item.label) ? R.drawable.ic_add_bookmark : R.drawable.ic_bookmark);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class AddressBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleTextView;
        public final ImageView iconImageView;

        public AddressBookViewHolder(View view) {
            super(view);
            this.titleTextView = view.findViewById(R.id.titleTextView);
            this.iconImageView = view.findViewById(R.id.iconImageView);
            // The holder becomes its own click listener once, when the view is inflated. A
            // recycled row therefore finds its current item at tap time, not at bind time.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or the data changed before the next
            // layout. The tap is then dropped instead of reading a wrong or missing index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AddressBookModel item = items.get(position);
            // This is the same label test as in onBindViewHolder, so the add icon and the add
            // action always go together.
            if ("add".equals(item.label)) {
                listener.onStarted();
            } else {
                listener.onFinished(item);
            }
        }
    }
}
