/*
 * Receives an order from the view model's updatedOrder stream and puts it at the top of the list,
 * unless an order with the same id is already there. If the fragment's adapter has been dropped,
 * it builds a new one on the shared list before notifying it.
 */
package app.delivery.client.features.Main.Main.Orders.View;

import androidx.recyclerview.widget.RecyclerView;

import orders2.OrdersAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.model.EditableOrderModel;
import ph.vroomvroom.R;

import java.util.Objects;

public final class OrdersFragmentCreatedOrder extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        EditableOrderModel order = (EditableOrderModel) p1;
        OrdersFragment receiver = (OrdersFragment) this.receiver;

        // Only add the order if no order with the same id is listed yet
        boolean shouldAdd = true;
        // Linear scan by id, using Objects.equals so two null ids count as a match and block the
        // insert.
        for (EditableOrderModel item : receiver.orders) {
            if (Objects.equals(item.getId(), order.getId())) {
                shouldAdd = false;
                break;
            }
        }

        if (shouldAdd) {
            // When the first order arrives, the list view replaces the empty or loading state.
            if (receiver.orders.isEmpty()) {
                receiver.showOrders();
            }

            receiver.orders.add(0, order);
            if (receiver.adapter == null) {
                receiver.adapter = new OrdersAdapter(receiver.orders, receiver, receiver.getDate(), receiver.requireContext());
                ((RecyclerView) receiver.findViewCached(R.id.ordersRcy)).setAdapter(receiver.adapter);
            }

            // A first item gets a full refresh; otherwise only position 0 is announced, so a list
            // of 3 becomes 4 with the new order shown on top.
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
     * Binds the fragment as the receiver of a one-argument function that LiveDataObserver calls
     * with each emitted value.
     */
    public OrdersFragmentCreatedOrder(Object receiver) {
        super(1, receiver, OrdersFragment.class, "createdOrder", "createdOrder(Lapp/delivery/client/Model/OrdersListModel;)V", 0);
    }
}
