/*
 * Binds a list of editable order models to rows of R.layout.row_orders and reports a tapped row's
 * order id to a NameListener. onBindViewHolder sets the title and the status text and color, and
 * aligns the pickup and dropoff addresses to the reading direction. It then fills in the addresses
 * and the schedule line according to the model's concrete type. Each OrderViewHolder looks up its
 * views once. Its click handler reads the adapter's items list by binding position, so that list
 * must match what the adapter shows.
 */
package orders2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import app.model.EditableOrderModel;
import app.model.OndemandOrderListModel;
import app.model.OrderAddressModel;
import app.model.PickupDeliveryOrderListModel;

import app.prefs.ResourceUtils;

import callbacks.NameListener;

import gallery.ViewFactoryKt;

import views.ViewUtils;

import app.timeslot.TimeSlotProvider;

import ph.vroomvroom.R;

import java.util.ArrayList;

public final class OrdersAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference, not copied, so any change to it needs a matching
     * RecyclerView notify call to keep positions in step with the click handler.
     */
    public final ArrayList<EditableOrderModel> items;
    public final Context context;
    public final NameListener onItemClick;
    /**
     * Used only to format the schedule text of scheduled orders.
     */
    public final TimeSlotProvider date;

    public OrdersAdapter(ArrayList<EditableOrderModel> items, NameListener onItemClick, TimeSlotProvider date, Context context) {
        super();
        this.items = items;
        this.onItemClick = onItemClick;
        this.date = date;
        this.context = context;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, which is why the casts to
        // OrderViewHolder below hold.
        EditableOrderModel orderModel = this.items.get(position);
        TextView serviceTitleTextView = ((OrdersAdapter.OrderViewHolder)holder).serviceTitleTextView;
        if (serviceTitleTextView != null) {
            serviceTitleTextView.setText(orderModel.getService().getTitle());
        }
        TextView statusTextView = ((OrdersAdapter.OrderViewHolder)holder).orderStatusTextView;
        if (statusTextView != null) {
            statusTextView.setText(orderModel.getStatusDescription());
        }
        // This is the same view as statusTextView, and its color comes from the model's textColor
        // field.
        BoldTextView orderStatusTextView = ((OrdersAdapter.OrderViewHolder)holder).orderStatusTextView;
        ViewUtils.setTextColor(orderStatusTextView, orderModel.textColor);
        int gravity;
        SimpleTextView pickupTextView;
        // 5 and 3 are Gravity.RIGHT and Gravity.LEFT, so in a right-to-left layout the addresses
        // sit against the right edge. The check is repeated below for the dropoff view, with the
        // same result.
        if (ResourceUtils.isRtl) {
            gravity = 5;
        } else {
            gravity = 3;
        }

        pickupTextView = ((OrdersAdapter.OrderViewHolder)holder).pickupTextView;
        pickupTextView.setGravity(gravity);
        if (ResourceUtils.isRtl) {
            gravity = 5;
        } else {
            gravity = 3;
        }

        pickupTextView = ((OrdersAdapter.OrderViewHolder)holder).dropoffTextView;
        pickupTextView.setGravity(gravity);

        // On-demand orders can list several dropoffs, but only the first address is shown. The
        // list must not be empty, because entry 0 is read without a check.
        if (orderModel instanceof OndemandOrderListModel) {
            if (!orderModel.isScheduled()) {
                androidx.appcompat.widget.AppCompatImageView scheduleImageView = ((OrdersAdapter.OrderViewHolder)holder).scheduleImageView;
                ViewUtils.hide(scheduleImageView);
                SimpleTextView scheduleTextView = ((OrdersAdapter.OrderViewHolder)holder).scheduleTextView;
                ViewUtils.hide(scheduleTextView);
            } else {
                androidx.appcompat.widget.AppCompatImageView scheduleImageView = ((OrdersAdapter.OrderViewHolder)holder).scheduleImageView;
                ViewUtils.show(scheduleImageView);
                SimpleTextView scheduleTextView = ((OrdersAdapter.OrderViewHolder)holder).scheduleTextView;
                ViewUtils.show(scheduleTextView);
                ((OrdersAdapter.OrderViewHolder)holder).scheduleTextView.setText(ViewUtils.getScheduleText(((OndemandOrderListModel)orderModel).getPickup(), this.date, this.context));
            }

            ((OrdersAdapter.OrderViewHolder)holder).pickupTextView.setText(((OndemandOrderListModel)orderModel).getPickup().getAddress());
            ((OrdersAdapter.OrderViewHolder)holder).dropoffTextView.setText(((OrderAddressModel)((OndemandOrderListModel)orderModel).getDropoffs().get(0)).getAddress());
            // The badge counts the dropoffs beyond the first: 3 dropoffs show "+2", and a single
            // dropoff hides the badge.
            if (((OndemandOrderListModel)orderModel).getDropoffs().size() - 1 > 0) {
                pickupTextView = ((OrdersAdapter.OrderViewHolder)holder).extraDropoffTextView;
                ViewUtils.show(pickupTextView);
                pickupTextView = ((OrdersAdapter.OrderViewHolder)holder).extraDropoffTextView;
                pickupTextView.setText("+" + (((OndemandOrderListModel)orderModel).getDropoffs().size() - 1));
            } else {
                pickupTextView = ((OrdersAdapter.OrderViewHolder)holder).extraDropoffTextView;
                ViewUtils.hide(pickupTextView);
            }
        } else if (orderModel instanceof PickupDeliveryOrderListModel) {
            SimpleTextView extraDropoffTextView = ((OrdersAdapter.OrderViewHolder)holder).extraDropoffTextView;
            ViewUtils.hide(extraDropoffTextView);
            ((OrdersAdapter.OrderViewHolder)holder).pickupTextView.setText(((PickupDeliveryOrderListModel)orderModel).getPickup().getAddress());
            ((OrdersAdapter.OrderViewHolder)holder).dropoffTextView.setText(((PickupDeliveryOrderListModel)orderModel).getDropoff().getAddress());

            if (!orderModel.isScheduled()) {
                androidx.appcompat.widget.AppCompatImageView scheduleImageView = ((OrdersAdapter.OrderViewHolder)holder).scheduleImageView;
                ViewUtils.hide(scheduleImageView);
                SimpleTextView scheduleTextView = ((OrdersAdapter.OrderViewHolder)holder).scheduleTextView;
                ViewUtils.hide(scheduleTextView);
            } else {
                androidx.appcompat.widget.AppCompatImageView scheduleImageView = ((OrdersAdapter.OrderViewHolder)holder).scheduleImageView;
                ViewUtils.show(scheduleImageView);
                SimpleTextView scheduleTextView = ((OrdersAdapter.OrderViewHolder)holder).scheduleTextView;
                ViewUtils.show(scheduleTextView);
                ((OrdersAdapter.OrderViewHolder)holder).scheduleTextView.setText(ViewUtils.getPickupScheduleText(((PickupDeliveryOrderListModel)orderModel).getPickup(), this.date, this.context));
            }
        }
    }

    /**
     * Inflates the ViewHolder layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. The row is inflated against
        // parent to get its layout params but is not attached, because RecyclerView attaches it
        // itself.
        return new OrdersAdapter.OrderViewHolder(ViewFactoryKt.inflateView(parent, R.layout.row_orders, parent, false,
                "from(parent.context).inf\u2026      false\n            )"));
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SimpleTextView serviceTitleTextView;
        public final BoldTextView orderStatusTextView;
        public final SimpleTextView pickupTextView;
        public final SimpleTextView dropoffTextView;
        public final SimpleTextView scheduleTextView;
        public final SimpleTextView extraDropoffTextView;
        public final AppCompatImageView scheduleImageView;

        public OrderViewHolder(View view) {
            super(view);
            // The whole row acts as the click target.
            view.setOnClickListener(this);
            this.serviceTitleTextView = (SimpleTextView)view.findViewById(R.id.serviceTitleTextView);
            this.scheduleTextView = (SimpleTextView)view.findViewById(R.id.scheduleTextView);
            this.scheduleImageView = (AppCompatImageView)view.findViewById(R.id.scheduleImageView);
            this.orderStatusTextView = (BoldTextView)view.findViewById(R.id.orderStatusTextView);
            this.pickupTextView = (SimpleTextView)view.findViewById(R.id.pickupTextView);
            this.dropoffTextView = (SimpleTextView)view.findViewById(R.id.dropoffTextView);
            this.extraDropoffTextView = (SimpleTextView)view.findViewById(R.id.extraDropoffTextView);
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder is unbound or being
            // removed. The empty check also guards the get below.
            if (this.getBindingAdapterPosition() != -1 && !OrdersAdapter.this.items.isEmpty()) {
                OrdersAdapter adapter = OrdersAdapter.this;
                int position = this.getBindingAdapterPosition();
                EditableOrderModel orderModel = adapter.items.get(position);
                // Only the order's id reaches the listener, not the model itself.
                adapter.onItemClick.onNameChanged(orderModel.getId());
            }

        }
    }
}
