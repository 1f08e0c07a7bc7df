/*
 * Binds a list of past orders to row_orders_history rows in a RecyclerView. Each bind fills the
 * service title, the status text and color, the date line and the pickup and drop-off addresses.
 * It then branches on the order's concrete type. On-demand orders may show a "+N" count of extra
 * drop-offs and use formatSchedule. Pickup-delivery orders always hide that count and use
 * formatDeliverySchedule. Unscheduled orders hide the schedule section, and a tap on a row sends
 * that order's id to the click listener.
 */
package app.orders.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;

import app.model.OndemandOrderHistoryModel;
import app.model.OrderAddressModel;
import app.model.OrderModel2;
import app.model.PickupDeliveryOrderHistoryModel;
import app.prefs.ResourceUtils;
import app.timeslot.TimeSlotProvider;
import gallery.ViewFactoryKt;
import views.ViewUtils;

import callbacks.NameListener;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.Checks;
import ph.vroomvroom.R;

public final class OrderHistoryAdapter extends RecyclerView.Adapter {
	/**
	 * Held by reference, not copied; positions from RecyclerView index straight into it, so the
	 * owner must notify the adapter after changing it.
	 */
	public final ArrayList<OrderModel2> orders;
	public final NameListener clickListener;
	/**
	 * Used only by the schedule formatters; the date line shows order.date as given.
	 */
	public final TimeSlotProvider dateFormatter;
	public final Context context;

	public OrderHistoryAdapter(ArrayList<OrderModel2> items,
	                           NameListener clickListener,
	                           TimeSlotProvider dateFormatter,
	                           Context context) {
		super();
		Checks.checkParameterNotNull(items, "items");
		this.orders = items;
		this.clickListener = clickListener;
		this.dateFormatter = dateFormatter;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return orders.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OrderHistoryViewHolder viewHolder = (OrderHistoryViewHolder) holder;
        Checks.checkParameterNotNull(viewHolder,"holder");
		Object item = orders.get(i);
		Checks.checkExpressionNotNull(item, "items[position]");
		OrderModel2 order = (OrderModel2) item;
		TextView serviceTitleView = viewHolder.serviceTitleView;
		if (serviceTitleView != null) {
			serviceTitleView.setText(order.getService().getTitle());
		}
		BoldTextView orderStatusView = viewHolder.orderStatusView;
		if (orderStatusView != null) {
			orderStatusView.setText(order.getStatusDescription());
		}
		// The status view goes through a non-null check before its color is set, unlike the title
		// and date views, which are only guarded.
		Checks.checkExpressionNotNull(orderStatusView, "holder.orderStatusTextView");
		ViewUtils.setTextColor((TextView) orderStatusView, order.textColor);
		TextView pickupView = viewHolder.pickupView;
		ResourceUtils resourceUtils = ResourceUtils.instance;
		// right-align for right-to-left layouts, left-align otherwise
		pickupView.setGravity(ResourceUtils.isRtl ? 5 : 3);
		// The drop-off view gets the same alignment as pickup; 5 and 3 are Android's Gravity.RIGHT
		// and Gravity.LEFT.
		SimpleTextView dropoffView = viewHolder.dropoffView;
		dropoffView.setGravity(ResourceUtils.isRtl ? 5 : 3);
		TextView orderDateView = viewHolder.orderDateView;
		if (orderDateView != null) {
			// Fills the localized R.string.at pattern with order.date as its only argument;
			// Arrays.copyOf just builds the one-element varargs array.
			String dateText = String.format(ResourceUtils.getString(context, R.string.at), Arrays.copyOf(new Object[]{order.date}, 1));
			Checks.checkExpressionNotNull(dateText, "format(format, *args)");
			orderDateView.setText(dateText);
		}
		if (order instanceof OndemandOrderHistoryModel) {
			SimpleTextView pickupTextView = viewHolder.pickupView;
			OndemandOrderHistoryModel ondemandOrder = (OndemandOrderHistoryModel) order;
			pickupTextView.setText(ondemandOrder.getPickup().getAddress());
			// Only the first drop-off address is shown, so an on-demand order needs at least one
			// drop-off; get(0) throws on an empty list.
			viewHolder.dropoffView.setText(((OrderAddressModel) ondemandOrder.getDropoffs().get(0)).getAddress());
			if (ondemandOrder.getDropoffs().size() > 1) {
				SimpleTextView extraDropoffTextView = viewHolder.extraDropoffView;
				Checks.checkExpressionNotNull(extraDropoffTextView, "holder.extraDropoffTextView");
				ViewUtils.show((View) extraDropoffTextView);
				// The count is the drop-off total minus the one already shown, so three drop-offs
				// pass 2.
				viewHolder.extraDropoffView.setText(Checks.concat("+", Integer.valueOf(ondemandOrder.getDropoffs().size() - 1)));
			} else {
				SimpleTextView extraDropoffView = viewHolder.extraDropoffView;
				Checks.checkExpressionNotNull(extraDropoffView, "holder.extraDropoffTextView");
				ViewUtils.hide((View) extraDropoffView);
			}
			// Both visibility branches set the schedule section explicitly because a recycled row
			// may still show the previous order's state.
			if (!order.isScheduled()) {
				ConstraintLayout scheduleParent = viewHolder.scheduleParent;
				Checks.checkExpressionNotNull(scheduleParent, "holder.scheduleParent");
				ViewUtils.hide((View) scheduleParent);
			} else {
				ConstraintLayout scheduleParent = viewHolder.scheduleParent;
				Checks.checkExpressionNotNull(scheduleParent, "holder.scheduleParent");
				ViewUtils.show((View) scheduleParent);
				viewHolder.scheduleView.setText(ViewUtils.formatSchedule(ondemandOrder.getPickup(),
						dateFormatter, context));
			}
		} else if (order instanceof PickupDeliveryOrderHistoryModel) {
			// Pickup-delivery orders expose one drop-off through getDropoff, so the extra count is
			// hidden, which clears any value a recycled on-demand row left.
			SimpleTextView extraDropoffView = viewHolder.extraDropoffView;
			Checks.checkExpressionNotNull(extraDropoffView, "holder.extraDropoffTextView");
			ViewUtils.hide((View) extraDropoffView);
			SimpleTextView pickupTextView = viewHolder.pickupView;
			PickupDeliveryOrderHistoryModel pickupDropoffOrder = (PickupDeliveryOrderHistoryModel) order;
			pickupTextView.setText(pickupDropoffOrder.getPickup().getAddress());
			viewHolder.dropoffView.setText(pickupDropoffOrder.getDropoff().getAddress());
			if (!order.isScheduled()) {
				ConstraintLayout scheduleParent = viewHolder.scheduleParent;
				Checks.checkExpressionNotNull(scheduleParent, "holder.scheduleParent");
				ViewUtils.hide((View) scheduleParent);
			} else {
				ConstraintLayout scheduleParent = viewHolder.scheduleParent;
				Checks.checkExpressionNotNull(scheduleParent, "holder.scheduleParent");
				ViewUtils.show((View) scheduleParent);
				viewHolder.scheduleView.setText(ViewUtils.formatDeliverySchedule(pickupDropoffOrder.getPickup(),
						dateFormatter, context));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Checks.checkParameterNotNull(parent,"parent");
        View view = ViewFactoryKt.inflateView(parent, R.layout.row_orders_history, parent,
                false, "from(parent.context).inf\u2026      false\n            )");
		return new OrderHistoryViewHolder(view);
	}

	/**
	 * Looks up the row's views once when the holder is created and registers itself as the click
	 * listener for the whole row.
	 */
	public final class OrderHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final SimpleTextView serviceTitleView;
		public final SimpleTextView orderDateView;
		public final BoldTextView orderStatusView;
		public final SimpleTextView pickupView;
		public final SimpleTextView dropoffView;
		public final SimpleTextView extraDropoffView;
		public final ConstraintLayout scheduleParent;
		public final SimpleTextView scheduleView;

		public OrderHistoryViewHolder(View view) {
			super(view);
			view.setOnClickListener((View.OnClickListener) this);
			serviceTitleView = view.findViewById(R.id.serviceTitleTextView);
			orderDateView = view.findViewById(R.id.orderDateTextView);
			orderStatusView = view.findViewById(R.id.orderStatusTextView);
			pickupView = view.findViewById(R.id.pickupTextView);
			AppCompatImageView pickupImage = view.findViewById(R.id.pickupImageView);
			dropoffView = view.findViewById(R.id.dropoffTextView);
			AppCompatImageView dropoffImage = view.findViewById(R.id.dropoffImageView);
			extraDropoffView = view.findViewById(R.id.extraDropoffTextView);
			scheduleParent = view.findViewById(R.id.scheduleParent);
			scheduleView = view.findViewById(R.id.scheduleTextView);
		}

		@Override
		public void onClick(View v) {
			// -1 is RecyclerView.NO_POSITION, meaning the row was removed or the data changed
			// since layout, so no order is reported.
			if (getBindingAdapterPosition() == -1) {
				return;
			}
			// The id is read from the current list at the holder's binding position, so the click
			// matches the order now shown.
			clickListener.onNameChanged(orders.get(getBindingAdapterPosition()).getId());
		}
	}
}
