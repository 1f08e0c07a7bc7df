/*
 * Binds a list of NewOrderAddressModel entries to address rows in a RecyclerView, one row per
 * entry with a single holder type. Each bind sets the row's text alignment from the RTL flag, the
 * address text, and a pickup or drop-off icon. It also sets an Edit or Remove label and whether
 * the vertical lines above and below the icon are visible, hiding them at the ends of the list.
 * Taps on the action label go to an ActionClickListener built with the holder and this adapter.
 */
package app.options;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import app.model.NewOrderAddressModel;

import app.prefs.ResourceUtils;

import app.ui.listeners.ActionClickListener;

import app.util.Checks;
import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import views.ViewUtils;

import java.util.ArrayList;

public final class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LoadingChecker loadingChecker;
    public final ArrayList<NewOrderAddressModel> items;
    public final AddressActionListener listener;
    public final Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes appear on the
     * next bind. Only items is checked for null, and context must be set before binding because
     * the labels are read through it.
     */
    public AddressAdapter(ArrayList<NewOrderAddressModel> items, AddressActionListener listener, LoadingChecker loadingChecker, Context context) {
        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
        this.loadingChecker = loadingChecker;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        return new AddressViewHolder(ViewFactoryKt.inflateView(parent,R.layout.row_address,parent,false,"from(parent.context).inf…      false\n            )"));
    }
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");
        Object obj = this.items.get(position);
        Checks.checkNotNullExpressionValue(obj, "items[position]");
        NewOrderAddressModel address = (NewOrderAddressModel) obj;
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder holder2 = (AddressViewHolder) holder;
            TextView addressTextView = holder2.addressTextView;
            ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
            // Gravity 3 is LEFT and 5 is RIGHT, so the address aligns to the start edge in both
            // left-to-right and right-to-left layouts.
            int i = 3;
            if (ResourceUtils.isRtl) {
                i = 5;
            }
            addressTextView.setGravity(i);
            addressTextView.setText(address.address);
            // Type 10 gets the pickup icon; every other type value gets the drop-off icon.
            holder2.circleImageView.setImageResource(address.type == 10 ? R.drawable.ic_pickup : R.drawable.ic_dropoff);
            // Remove appears only on the last row of a list with at least three entries. For
            // example, with three items row 2 reads Remove and rows 0 and 1 read Edit, while with
            // two items both rows read Edit.
            if (position == this.items.size() - 1 && this.items.size() > 2) {
                holder2.actionTextView.setText(ResourceUtils.getString(this.context,R.string.remove));
            } else {
                holder2.actionTextView.setText(ResourceUtils.getString(this.context,R.string.edit));
            }
            // Each branch sets both lines, since a recycled holder keeps whatever visibility its
            // last bind left. One item hides both lines, the first row hides only the top, the
            // last row hides only the bottom, and middle rows show both. The single-item test
            // comes first because that row is both first and last.
            if (this.items.size() == 1) {
                View views = holder2.topLine;
                Checks.checkNotNullExpressionValue(views, "holder.topVerticalLine");
                ViewUtils.hide(views);
                View views2 = holder2.bottomLine;
                Checks.checkNotNullExpressionValue(views2, "holder.bottomVerticalLine");
                ViewUtils.hide(views2);
            } else if (position == 0) {
                View views3 = holder2.topLine;
                Checks.checkNotNullExpressionValue(views3, "holder.topVerticalLine");
                ViewUtils.hide(views3);
                View views4 = holder2.bottomLine;
                Checks.checkNotNullExpressionValue(views4, "holder.bottomVerticalLine");
                ViewUtils.show(views4);
            } else if (position == this.items.size() - 1) {
                View views5 = holder2.topLine;
                Checks.checkNotNullExpressionValue(views5, "holder.topVerticalLine");
                ViewUtils.show(views5);
                View views6 = holder2.bottomLine;
                Checks.checkNotNullExpressionValue(views6, "holder.bottomVerticalLine");
                ViewUtils.hide(views6);
            } else {
                View views7 = holder2.topLine;
                Checks.checkNotNullExpressionValue(views7, "holder.topVerticalLine");
                ViewUtils.show(views7);
                View views8 = holder2.bottomLine;
                Checks.checkNotNullExpressionValue(views8, "holder.bottomVerticalLine");
                ViewUtils.show(views8);
            }
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the row's views once in the constructor, so binds never repeat the findViewById
     * calls.
     */
    public final class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int viewType = 0;
        public final SimpleTextView addressTextView;
        public final SimpleTextView actionTextView;
        public final AppCompatImageView circleImageView;
        public final View topLine;
        public final View bottomLine;

        public AddressViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            addressTextView = (SimpleTextView) view.findViewById(R.id.addressTextView);
            actionTextView = (SimpleTextView) view.findViewById(R.id.actionTextView);
            actionTextView.setOnClickListener(new ActionClickListener(this, AddressAdapter.this, 2));
            circleImageView = (AppCompatImageView) view.findViewById(R.id.circleChooseAddressImageView);
            topLine = view.findViewById(R.id.topVerticalLine);
            bottomLine = view.findViewById(R.id.bottomVerticalLine);
        }

        public void onClick(View v) {
            // This handler re-attaches the action text's listener, which the constructor already
            // attaches when the holder is created.
            this.actionTextView.setOnClickListener(new ActionClickListener(this, AddressAdapter.this, 2));
        }
    }
}
