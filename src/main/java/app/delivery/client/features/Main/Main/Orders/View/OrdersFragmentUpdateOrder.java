/*
 * Applies an order from the view model's selectedOrder stream to the list. When an order with the
 * same id is listed, it is replaced in place. Before that, scheduled orders of two model types in
 * certain statuses have their calendar events deleted. When no such order exists, the order is
 * inserted at the top, in the same way as OrdersFragmentCreatedOrder.
 */
package app.delivery.client.features.Main.Main.Orders.View;

import androidx.recyclerview.widget.RecyclerView;

import orders2.OrdersAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.model.OndemandOrderListModel;
import app.model.EditableOrderModel;
import app.model.PickupDeliveryOrderListModel;
import orders.OrdersViewModel;
import ph.vroomvroom.R;

import java.util.Iterator;
import java.util.Objects;

public final class OrdersFragmentUpdateOrder extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        EditableOrderModel order = (EditableOrderModel) p1;
        OrdersFragment receiver = (OrdersFragment) this.receiver;

        // Position of the order with the same id, or -1
        Iterator<EditableOrderModel> iterator = receiver.orders.iterator();
        // Finds the position of the first order with a matching id: with ids [A, B, C], B gives 1,
        // and an id that is not listed gives -1.
        int orderIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                orderIndex = -1;
                break;
            }
            if (Objects.equals(iterator.next().getId(), order.getId())) {
                break;
            }
            orderIndex++;
        }

        if (orderIndex >= 0) {
            // A scheduled on-demand order whose status is Unassigned, SupportCanceled or
            // DriverCanceled has its calendar entry removed by id; without a view model nothing is
            // removed.
            if (order instanceof OndemandOrderListModel && order.isScheduled()
                    && (Objects.equals(order.getStatus(), "Unassigned")
                    || Objects.equals(order.getStatus(), "SupportCanceled")
                    || Objects.equals(order.getStatus(), "DriverCanceled"))) {
                OrdersViewModel viewModel = receiver.viewModel;
                if (viewModel != null) {
                    viewModel.orderLocalUsecase.deleteCalendarEvent(order.getId());
                }
            }

            // The same rule applies to scheduled pickup-delivery orders, so a model of any other
            // type keeps its calendar entry.
            if (order instanceof PickupDeliveryOrderListModel && order.isScheduled()
                    && (Objects.equals(order.getStatus(), "Unassigned")
                    || Objects.equals(order.getStatus(), "SupportCanceled")
                    || Objects.equals(order.getStatus(), "DriverCanceled"))) {
                OrdersViewModel viewModel = receiver.viewModel;
                if (viewModel != null) {
                    viewModel.orderLocalUsecase.deleteCalendarEvent(order.getId());
                }
            }

            // The order is replaced at the same position and only that row is redrawn, so the
            // order of the list stays the same.
            receiver.orders.set(orderIndex, order);
            OrdersAdapter adapter = receiver.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(orderIndex);
            }
        } else {
            // An order with an unknown id is added at the top. A first order replaces the empty
            // state, and an adapter is rebuilt if the view had been reset.
            if (receiver.orders.isEmpty()) {
                receiver.showOrders();
            }

            receiver.orders.add(0, order);
            if (receiver.adapter == null) {
                receiver.adapter = new OrdersAdapter(receiver.orders, receiver, receiver.getDate(), receiver.requireContext());
                ((RecyclerView) receiver.findViewCached(R.id.ordersRcy)).setAdapter(receiver.adapter);
            }

            // A single-item list gets a full refresh, while a longer one announces only the insert
            // at position 0.
            if (receiver.orders.size() == 1) {
                OrdersAdapter adapter = receiver.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                OrdersAdapter adapter = receiver.adapter;
                if (adapter != null) {
                    adapter.notifyItemInserted(0);
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Binds the fragment as receiver of the one-argument function passed to LiveDataObserver.
     */
    public OrdersFragmentUpdateOrder(Object receiver) {
        super(1, receiver, OrdersFragment.class, "updateOrder", "updateOrder(Lapp/delivery/client/Model/OrdersListModel;)V", 0);
    }
}
