/*
 * Shows ServiceOptionItemModel entries as single-choice rows. Each bind writes the title and uses
 * a bordered background for a selected item and a gray one otherwise. An accepted tap clears every
 * item's selected flag, sets the flag on the tapped item and calls the listener's
 * onOptionSelected, which takes no arguments.
 */
package app.options;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;

import app.model.ServiceOptionItemModel;

import app.util.Checks;
import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import views.ViewUtils;

import java.util.ArrayList;

public final class ServiceOptionAdapter extends RecyclerView.Adapter {
    public final ArrayList<ServiceOptionItemModel> items;
    public final OptionSelectionListener listener;
    public final LoadingChecker loadingChecker;

    /**
     * The list and the loading checker must both be non-null. The listener is not checked but is
     * called on every accepted tap.
     */
    public ServiceOptionAdapter(ArrayList<ServiceOptionItemModel> items, OptionSelectionListener listener, LoadingChecker iCheckLoading) {
        Checks.checkNotNullParameter(items, "items");
        Checks.checkNotNullParameter(iCheckLoading, "iCheckLoading");
        this.items = items;
        this.listener = listener;
        this.loadingChecker = iCheckLoading;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        return new ServiceOptionViewHolder(ViewFactoryKt.inflateView(parent,R.layout.row_row_list_service_option,parent,false,"from(parent.context).inf…      false\n            )"));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceOptionViewHolder holder2 = (ServiceOptionViewHolder) holder;
        Checks.checkNotNullParameter(holder2, "holder");
        Object obj = this.items.get(position);
        Checks.checkNotNullExpressionValue(obj, "items[position]");
        ServiceOptionItemModel optionItem = (ServiceOptionItemModel) obj;
        holder2.valueTextView.setText(optionItem.getTitle());
        ConstraintLayout constraintLayout = holder2.rowLayout;
        Checks.checkNotNullExpressionValue(constraintLayout, "holder.parentListOptionRow");
        // The background is set in both cases, so a recycled row never keeps the previous item's
        // highlight.
        ViewUtils.setBackgroundResource(constraintLayout, optionItem.selected ? R.drawable.bg_border_secondary_light_12 : R.drawable.bg_btn_gray_light);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public final class ServiceOptionViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {


        public final BoldTextView valueTextView;
        public final ConstraintLayout rowLayout;

        public ServiceOptionViewHolder(View view) {
            super(view);
            valueTextView = (BoldTextView) view.findViewById(R.id.valueTextView);
            rowLayout = (ConstraintLayout) view.findViewById(R.id.parentListOptionRow);
            view.setOnClickListener(this);
        }

        public void onClick(View v) {
            // Taps are dropped while loading and when the holder has no adapter position. Tapping
            // the row that is already selected still clears it, reselects it and calls the
            // listener.
            if (!ServiceOptionAdapter.this.loadingChecker.isLoading()
                    && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                for (ServiceOptionItemModel optionItem : ServiceOptionAdapter.this.items) {
                    optionItem.selected = false;
                }
                ServiceOptionAdapter.this.items.get(getBindingAdapterPosition()).selected = true;
                // No notify call is made here, so row backgrounds change only when the rows are
                // bound again.
                ServiceOptionAdapter.this.listener.onOptionSelected();
            }
        }
    }
}
