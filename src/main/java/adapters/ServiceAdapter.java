/*
 * Lists services in a RecyclerView; each row shows a title, a description, and an icon loaded with
 * a placeholder. Tapping a row makes it the expanded service: the holder clears isExpanded on the
 * first service that has it, sets it on the tapped one, reports the position to the listener, and
 * then rebinds all rows. The items list is shared mutable state, read when binding and written on
 * click. Binding does not read isExpanded, and every row gets the same background drawable.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import app.model.ServiceModel;

import app.prefs.ResourceUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import java.util.ArrayList;

import views.ViewUtils;

public final class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    public final ArrayList<ServiceModel> items;
    /**
     * Called with the tapped position after the expanded flag has moved.
     */
    public final ServiceSelectionListener listener;

    public ServiceAdapter(ArrayList<ServiceModel> items, ServiceSelectionListener listener) {
        Checks.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");
        Object item = items.get(position);
        Checks.checkNotNullExpressionValue(item, "items[position]");
        ServiceModel serviceItem = (ServiceModel) item;

        holder.titleText.setText(serviceItem.getTitle());
        SimpleTextView descView = holder.descriptionText;
        boolean flag = ResourceUtils.isRtl;
        // Gravity 5 is RIGHT and 3 is LEFT, so right-to-left locales align the description to the
        // right.
        descView.setGravity(flag ? 5 : 3);
        holder.descriptionText.setText(serviceItem.getDescription());

        AppCompatImageView imageView = holder.imageView;
        Checks.checkNotNullExpressionValue(imageView, "holder.serviceImageView");
        // Shows the placeholder drawable while the icon loads.
        ViewUtils.loadImage(imageView, serviceItem.getIcon(), R.drawable.service_placeholder);

        ConstraintLayout serviceContainer = holder.container;
        Checks.checkNotNullExpressionValue(serviceContainer, "holder.parentService");
        // The same drawable is applied to every row whatever its expanded state.
        ViewUtils.applyBackground(serviceContainer, R.drawable.service_btn_bg);
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        View view = ViewFactoryKt.inflateView(parent, R.layout.row_service, parent, false,
                "from(parent.context).inf\u2026      false\n            )");
        return new ServiceViewHolder(view);
    }
    public final class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ConstraintLayout container;
        public final BoldTextView titleText;
        public final SimpleTextView descriptionText;
        public final AppCompatImageView imageView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, not just the icon or the text.
            itemView.setOnClickListener(this);
            View view = itemView.findViewById(R.id.parentService);
            this.container = (ConstraintLayout) view;
            View view1 = itemView.findViewById(R.id.serviceTitleTextView);
            this.titleText = (BoldTextView) view1;
            View view2 = itemView.findViewById(R.id.serviceDescriptionTextView);
            this.descriptionText = (SimpleTextView) view2;
            View view3 = itemView.findViewById(R.id.serviceImageView);
            this.imageView = (AppCompatImageView) view3;
        }

        @Override
        public void onClick(View v) {
            int pos = this.getBindingAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, meaning the row is no longer bound to a valid
            // position.
            if (pos == -1)
                return;

            int pos2 = this.getBindingAdapterPosition();
            // Skips the tap if the position is past the end of the list, for example when the list
            // shrank before the adapter was notified.
            if (items.size() > pos2) {
                Iterable<ServiceModel> iterable = items;
                // Only the first expanded service is found. For example, with services A, B and C
                // where B is expanded, tapping C finds index 1, clears B, sets C and reports
                // position 2.
                int index = -1;
                int i = 0;
                for (Object element : iterable) {
                    if (((ServiceModel) element).isExpanded) {
                        index = i;
                        break;
                    }
                    i++;
                }

                if (index > -1) {
                    // Clearing happens before setting, so tapping the already-expanded row leaves
                    // it expanded.
                    items.get(index).isExpanded = false;
                }

                int pos3 = this.getBindingAdapterPosition();
                items.get(pos3).isExpanded = true;
                // The listener runs before the rebind, so it sees the updated flags before the
                // rows are redrawn.
                listener.onServiceSelected(getBindingAdapterPosition());
                // Rebinds every row, because both the previously expanded row and the newly
                // expanded one may have changed.
                notifyDataSetChanged();
            }
        }
    }

}
