/*
 * Shows a list of LanguageModel items as rows with a check mark on the selected ones. A tap on an
 * unselected row hands that item to the listener through onAddressPicked; a tap on a selected row
 * does nothing. The adapter keeps the caller's list rather than a copy, so the owner's changes
 * show after a RecyclerView notify call.
 */
package app.ui.language;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import app.model.LanguageModel;

import callbacks.AddressListener;

import java.util.ArrayList;

import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import views.ViewUtils;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<LanguageModel> items;
    public final AddressListener listener;

    public LanguageAdapter(ArrayList<LanguageModel> items, AddressListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        LanguageModel item = items.get(position);
        viewHolder.displayNameView.setText(item.displayName);
        viewHolder.nameView.setText(item.name);
        // Visibility is set in both cases because recycled holders keep the previous row's check
        // state.
        if(item.isSelected)
            ViewUtils.show(viewHolder.checkImageView);
        else
            ViewUtils.hide(viewHolder.checkImageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(ViewFactoryKt.inflateView(parent, R.layout.row_language, parent, false,
                "from(parent.context).inf\u2026      false\n            )"));
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final SimpleTextView displayNameView;
        public final SimpleTextView nameView;
        public final AppCompatImageView checkImageView;

        public LanguageViewHolder(View view) {
            super(view);
            this.displayNameView = (SimpleTextView) view.findViewById(R.id.displayNameTextView);
            this.nameView = (SimpleTextView) view.findViewById(R.id.nameTextView);
            this.checkImageView = (AppCompatImageView) view.findViewById(R.id.checkImageView);
            // The whole row is clickable, with the holder itself as the listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // -1 is RecyclerView.NO_POSITION, returned while the row's position is not known, such
            // as during removal; reading items with it would throw.
            if (getBindingAdapterPosition() == -1) {
                return;
            }
            // Only unselected items are reported, so tapping the current choice again triggers
            // nothing.
            if(!items.get(getBindingAdapterPosition()).isSelected)
                listener.onAddressPicked(items.get(getBindingAdapterPosition()));
        }
    }
}
