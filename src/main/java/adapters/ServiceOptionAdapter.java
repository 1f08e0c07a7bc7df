/*
 * Shows the items of one option group as rows, with the selected item given a highlighted
 * background. A tap clears selected on every item, sets it on the tapped item, then calls the
 * listener's onValueSelected. The items list is the shared state: binding reads selected and
 * clicks write it. This adapter issues no notify call after a change, so rows are redrawn only
 * when the adapter is refreshed from outside.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;

import app.model.ServiceOptionItemModel;

import app.util.Checks;
import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import java.util.ArrayList;
import java.util.Iterator;

import views.ViewUtils;

public final class ServiceOptionAdapter extends RecyclerView.Adapter<ServiceOptionAdapter.ServiceOptionViewHolder> {

    public final ArrayList<ServiceOptionItemModel> items;
    public final OptionValueListener listener;

    public ServiceOptionAdapter(ArrayList<ServiceOptionItemModel> items, OptionValueListener listener) {
        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ServiceOptionViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");
        Object item = items.get(position);
        Checks.checkNotNullExpressionValue(item, "items[position]");
        ServiceOptionItemModel optionItem = (ServiceOptionItemModel) item;

        holder.valueText.setText(optionItem.getTitle());
        ConstraintLayout parentContainer = holder.parentListOptionRow;
        Checks.checkNotNullExpressionValue(parentContainer, "holder.parentListOptionRow");
        // A selected item gets the bordered light background. Any other item gets the light gray
        // one.
        ViewUtils.applyBackground(parentContainer,
                optionItem.selected ? R.drawable.bg_border_secondary_light_12 : R.drawable.bg_btn_gray_light);
    }

    @Override
    public ServiceOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        View view = ViewFactoryKt.inflateView(parent, R.layout.row_row_list_service_option, parent, false,
                "from(parent.context).inf\u2026      false\n            )");
        return new ServiceOptionViewHolder(view);
    }

    public final class ServiceOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final BoldTextView valueText;
        public final ConstraintLayout parentListOptionRow;

        public ServiceOptionViewHolder(View itemView) {
            super(itemView);
            View view = this.itemView.findViewById(R.id.valueTextView);
            this.valueText = (BoldTextView) view;
            View container = this.itemView.findViewById(R.id.parentListOptionRow);
            this.parentListOptionRow = (ConstraintLayout) container;
            // The whole row is the tap target.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Iterator<ServiceOptionItemModel> iterator;
            boolean reset = false;
            // The loop body is empty; the work happens in the update clause. Each call to
            // iterator.next() sets that item's selected to false, so after the next step only the
            // tapped item is selected.
            for (iterator = items.iterator(); iterator.hasNext(); iterator.next().selected = reset) {
            }
            // Checked for -1 above, so a tap while the list is changing is ignored.
            int pos = this.getBindingAdapterPosition();
            items.get(pos).selected = true;
            // Called after the flags have changed, so the listener sees the new selection.
            listener.onValueSelected();
        }
    }

}
