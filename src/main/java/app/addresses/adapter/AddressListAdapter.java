/*
 * Binds saved-address rows into a RecyclerView, showing each AddressItem's title and address. On
 * every bind, the holder gets the bound item's addressId, and the row gets a new
 * AddressBookDeleteClickListener built with this adapter, that holder and the kind 2. The Actions
 * callback takes title, addressId, address, label, id and an edit flag.
 */
package app.addresses.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;
import listeners2.AddressBookDeleteClickListener;
import ph.vroomvroom.R;

import java.util.ArrayList;

/**
 * List of saved addresses: each row shows the title and the address; a tap passes the row's
 * values to the actions (AddressBookDeleteClickListener kind 2).
 */
public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    /** Receives the tapped row. */
    public interface Actions {
        /**
         * addressId is a boxed Long, so it can be null.
         */
        void handleAction(String title, Long addressId, String address, String label, String id, boolean edit);
    }

    /** One row of the list. */
    public static final class AddressItem {
        /**
         * title and addressId are public fields, while address, label and id are read through
         * getters. All five are final, so an item never changes after it is built.
         */
        public final String title;
        public final Long addressId;
        private final String address;
        private final String label;
        private final String id;

        public AddressItem(String title, Long addressId, String address, String label, String id) {
            this.title = title;
            this.addressId = addressId;
            this.address = address;
            this.label = label;
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public String getLabel() {
            return label;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Held by reference from the constructor. Row positions index straight into it.
     */
    public final ArrayList<AddressItem> items;
    public final Actions actions;

    public AddressListAdapter(ArrayList<AddressItem> items, Actions actions) {
        this.items = items;
        this.actions = actions;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_book_details, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        AddressItem item = items.get(position);
        // The holder is given the item's addressId on each bind, so the id follows whichever item
        // the recycled view shows now.
        holder.addressId = item.addressId;
        holder.titleView.setText(item.title);
        holder.addressView.setText(item.getAddress());
        // A new listener is set on each bind and replaces the one left over from the row's
        // previous item.
        holder.itemView.setOnClickListener(new AddressBookDeleteClickListener(this, holder, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is static, so it holds no reference to the adapter. The click listener receives
     * the adapter and the holder explicitly.
     */
    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        public static final int TAG = 0;
        public Long addressId;
        public final TextView titleView;
        public final TextView addressView;

        public AddressViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.addressTitleTextView);
            addressView = view.findViewById(R.id.addressTextView);
        }
    }
}
