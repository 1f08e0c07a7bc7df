/*
 * Shows VehicleTypeModel entries as single-choice rows, each with a loaded icon and its title. A
 * selected item shows its title in a bold view on a bordered background; other items use a plain
 * view on a white background. An allowed tap moves the single selection to the tapped row and
 * reports its position to the PositionListener. It then refreshes only the rows whose flag
 * changed.
 */
package app.options;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import app.model.VehicleTypeModel;

import app.util.Checks;
import ph.vroomvroom.R;

import kotlin.collections.CollectionsKt;

import gallery.ViewFactoryKt;

import views.ViewUtils;

import java.util.ArrayList;

public final class VehicleTypeAdapter extends RecyclerView.Adapter {
    public final LoadingChecker loadingChecker;
    public final ArrayList<VehicleTypeModel> items;
    public final PositionListener listener;

    /**
     * Only items is checked for null. loadingChecker and listener are used without a guard in
     * onClick, so both must be set before any tap.
     */
    public VehicleTypeAdapter(ArrayList<VehicleTypeModel> items, PositionListener listener, LoadingChecker loadingChecker) {
        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
        this.loadingChecker = loadingChecker;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // Each holder gets a fresh row_vehicle_type view, because the adapter has only one view
        // type.
        return new VehicleTypeViewHolder( ViewFactoryKt.inflateView(parent,R.layout.row_vehicle_type,parent,false,"from(parent.context).inf…      false\n            )"));
    }
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VehicleTypeViewHolder holder2 = (VehicleTypeViewHolder) holder;
        Checks.checkNotNullParameter(holder2, "holder");
        Object obj = this.items.get(position);
        Checks.checkNotNullExpressionValue(obj, "items[position]");
        VehicleTypeModel vehicleType = (VehicleTypeModel) obj;

        AppCompatImageView vehicleImageView = holder2.vehicleImageView;
        Checks.checkNotNullExpressionValue(vehicleImageView, "holder.vehicleTypeImageView");
        ViewUtils.loadImage(vehicleImageView, vehicleType.getIcon(), R.drawable.vehicletype_placeholder);
        // Each branch shows one title view, hides the other and sets the background, because a
        // recycled holder otherwise keeps its last item's look. The return stops the unselected
        // styling from overwriting the selected one.
        if (vehicleType.selected) {
            BoldTextView boldTextView = holder2.selectedNameTextView;
            Checks.checkNotNullExpressionValue(boldTextView, "holder.selectedVehicleTypeNameTextView");
            ViewUtils.show(boldTextView);
            holder2.selectedNameTextView.setText(vehicleType.getTitle());
            SimpleTextView simpleTextView2 = holder2.unselectedNameTextView;
            Checks.checkNotNullExpressionValue(simpleTextView2, "holder.unSelectedVehicleTypeTypeNameTextView");
            ViewUtils.hide(simpleTextView2);
            ConstraintLayout constraintLayout = holder2.rowLayout;
            Checks.checkNotNullExpressionValue(constraintLayout, "holder.parentRowVehicleType");
            ViewUtils.setBackgroundResource(constraintLayout, R.drawable.bg_white_border_secondary_light_8);
            return;
        }
        SimpleTextView simpleTextView3 = holder2.unselectedNameTextView;
        Checks.checkNotNullExpressionValue(simpleTextView3, "holder.unSelectedVehicleTypeTypeNameTextView");
        ViewUtils.show(simpleTextView3);
        holder2.unselectedNameTextView.setText(vehicleType.getTitle());
        BoldTextView boldTextView2 = holder2.selectedNameTextView;
        Checks.checkNotNullExpressionValue(boldTextView2, "holder.selectedVehicleTypeNameTextView");
        ViewUtils.hide(boldTextView2);

        ConstraintLayout constraintLayout2 = holder2.rowLayout;
        Checks.checkNotNullExpressionValue(constraintLayout2, "holder.parentRowVehicleType");
        ViewUtils.setBackgroundResource(constraintLayout2, R.drawable.bg_white_8);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public final class VehicleTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public final ConstraintLayout rowLayout;
        public final AppCompatImageView vehicleImageView;

        public final SimpleTextView unselectedNameTextView;
        public final BoldTextView selectedNameTextView;

        public VehicleTypeViewHolder(View view) {
            super(view);
            rowLayout = (ConstraintLayout) view.findViewById(R.id.parentRowVehicleType);
            vehicleImageView = (AppCompatImageView) view.findViewById(R.id.vehicleTypeImageView);
            unselectedNameTextView = (SimpleTextView) view.findViewById(R.id.unSelectedVehicleTypeTypeNameTextView);
            selectedNameTextView = (BoldTextView) view.findViewById(R.id.selectedVehicleTypeNameTextView);
            view.setOnClickListener(this);
        }

        public void onClick(View v) {
            // Taps are ignored while loading and on the row that is already selected, so
            // re-tapping the current choice sends no callback.
            if (!VehicleTypeAdapter.this.loadingChecker.isLoading() && !VehicleTypeAdapter.this.items.get(getBindingAdapterPosition()).selected) {
                // Clears every selected flag, not just the first one found, and notifies each
                // cleared index so that row redraws as unselected.
                int position = 0;
                for (VehicleTypeModel obj : VehicleTypeAdapter.this.items) {
                    int nextPosition = position + 1;
                    // The counter turns negative only after int overflow, which would take more
                    // than Integer.MAX_VALUE items; throwIndexOverflow then throws.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    VehicleTypeModel vehicletypeModel = (VehicleTypeModel) obj;
                    if (vehicletypeModel.selected) {
                        vehicletypeModel.selected = false;
                        VehicleTypeAdapter.this.notifyItemChanged(position);
                    }
                    position = nextPosition;
                }
                // Example: with items A (selected), B and C and a tap on C, the loop clears A and
                // notifies row 0. C is then marked, the listener gets 2 and row 2 is notified; B
                // is never rebound.
                VehicleTypeAdapter.this.items.get(getBindingAdapterPosition()).selected = true;
                VehicleTypeAdapter.this.listener.onPositionSelected(getBindingAdapterPosition());
                VehicleTypeAdapter.this.notifyItemChanged(getBindingAdapterPosition());
            }
        }
    }
}
