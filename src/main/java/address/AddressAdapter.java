/*
 * Shows SearchAddressModel entries in a RecyclerView, one row_search_address row per item, and
 * reports the tapped row's item to an AddressSelectListener. onCreateViewHolder inflates a row and
 * wraps it in AddressViewHolder, which finds the pin, title and address views and registers itself
 * as the row's click listener. onBindViewHolder fills those views from the item at the position
 * and aligns text by ResourceUtils.isRtl. The constructor stores the list itself, so outside
 * changes to it show up here and need the usual adapter notify calls to keep rows in step.
 */
package address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.model.SearchAddressModel;
import app.prefs.ResourceUtils;
import gallery.ViewFactoryKt;

import java.util.ArrayList;

import ph.vroomvroom.R;

public final class AddressAdapter extends RecyclerView.Adapter {

	public final ArrayList<SearchAddressModel> items;

	public final AddressSelectListener listener;

	@Override
	public int getItemCount() {
		// A null list throws here, since the constructor stores it without a check.
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Object tmp = this.items.get(position);

		SearchAddressModel address = (SearchAddressModel) tmp;
		// Gravity 5 is right, 3 is left.
		((BoldTextView) ((AddressViewHolder) holder).titleText).setGravity(ResourceUtils.isRtl ? 5 : 3);
		((SimpleTextView) ((AddressViewHolder) holder).addressText).setGravity(ResourceUtils.isRtl ? 5 : 3);
		((TextView) ((AddressViewHolder) holder).titleText).setText(address.getAddress());
		// The secondary line is set only when the secondary address is non-null, non-empty and not
		// the text "null"; otherwise addressText is left empty.
		((TextView) ((AddressViewHolder) holder).addressText).setText("");
		if(address.getSecondaryAddress() != null) {
			String secondaryAddress = address.getSecondaryAddress();
			// For an address "12 Main St" with secondary "Makati", the address line reads "12 Main
			// St, Makati", built from the title text set just above.
			if (secondaryAddress.length() > 0 && !"null".equals(address.getSecondaryAddress())) {
				((TextView) ((AddressViewHolder) holder).addressText).setText(((TextView) ((AddressViewHolder) holder).titleText).getText() + ", " + address.getSecondaryAddress());
			}
		}

		((AddressViewHolder) holder).pinImageView.setImageResource(R.drawable.ic_pin);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passes false for attach-to-root because RecyclerView attaches the row itself.
		View view = ViewFactoryKt.inflateView(parent, R.layout.row_search_address, parent, false, "from(parent.context).inf…      false\n            )");
		return new AddressViewHolder(view);
	}


	public AddressAdapter(ArrayList<SearchAddressModel> items, AddressSelectListener listener) {
		super();

		this.items = items;
		this.listener = listener;
	}

	/**
	 * One holder is reused across many items, so it keeps no item and looks it up from the list on
	 * each tap.
	 */
	public final class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final AppCompatImageView pinImageView;

		public final SimpleTextView addressText;

		public final BoldTextView titleText;

		@Override
		public void onClick(View view) {
			// Reads the list at click time, so the list must still contain the bound position when
			// the tap arrives; a tap on a row that is gone is ignored.
			if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
				return;
			}
			listener.onAddressSelected((SearchAddressModel) AddressAdapter.this.items.get(getBindingAdapterPosition()));
		}

		public AddressViewHolder(View view) {
			super(view);

			// Registered once per holder rather than per bind, which is why onClick resolves the
			// item from the current binding position.
			view.setOnClickListener(this);
			pinImageView = view.findViewById(R.id.addressImageView);
			addressText = view.findViewById(R.id.addressTextView);
			titleText = view.findViewById(R.id.addressTitleTextView);
		}
	}
}
