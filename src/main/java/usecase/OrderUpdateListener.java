/*
 * Receives changed orders and forwards them to callbacks according to the channel it was built
 * for. On-demand and pickup-delivery models first go through their mapper's applyOrderDetails with
 * the manager's date. On "order_details" the model goes to onDetailsReceived only when its id
 * matches orderId. On "orders" the model is turned into a list item and passed to onOrdersReceived
 * whatever its id. Any other channel or model type delivers nothing, and null callbacks are
 * skipped.
 */
package usecase;

import callbacks.DataChangeListener;

import kotlin.Unit;

import app.order.CompletedOrderMapper;
import app.order.OrderStatusMapper;

import app.model.EditableOrderModel;
import app.model.OndemandOrderModel;
import app.model.OrderModel;
import app.model.PickupDeliveryOrderModel;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class OrderUpdateListener implements DataChangeListener {
   public final String orderId;
   public final String channel;
   public final OrderSubscriptionManager registrar;
   public final Function1<EditableOrderModel, Unit> onOrdersReceived;
   public final Function1<OrderModel, Unit> onDetailsReceived;

   @Override
   public void onDataChanged(OrderModel model) {
      if (model instanceof OndemandOrderModel) {
         OrderStatusMapper detailsMapper = new OrderStatusMapper(this.registrar.date);
         detailsMapper.applyOrderDetails((OndemandOrderModel)model);
         EditableOrderModel order;
         // The two mappers differ: this one carries the date, while the list mapper below is built
         // without it.
         if (Objects.equals(this.channel, "order_details")) {
            // Updates for other orders arriving on the details channel are dropped.
            if (Objects.equals(((OndemandOrderModel)model).getId(), this.orderId)) {
               Function1<OrderModel, Unit> func = this.onDetailsReceived;
               if (func != null) {
                  func.invoke(model);
               }
            }

         } else if (Objects.equals(this.channel, "orders")) {
            // The list-item conversion runs only on this channel, so details listeners never pay
            // for it.
            OrderStatusMapper mapper = new OrderStatusMapper();
            order = mapper.toOrderItem((OndemandOrderModel)model);
            Function1<EditableOrderModel, Unit> func = this.onOrdersReceived;
            if (func != null) {
               func.invoke(order);
            }
         }
      } else if (model instanceof PickupDeliveryOrderModel) {
         CompletedOrderMapper detailsMapper = new CompletedOrderMapper(this.registrar.date);
         detailsMapper.applyOrderDetails((PickupDeliveryOrderModel)model);
         EditableOrderModel order;
         if (Objects.equals(this.channel, "order_details")) {
            if (Objects.equals(((PickupDeliveryOrderModel)model).getId(), this.orderId)) {
               Function1<OrderModel, Unit> func = this.onDetailsReceived;
               if (func != null) {
                  func.invoke(model);
               }
            }

         } else if (Objects.equals(this.channel, "orders")) {
            CompletedOrderMapper mapper = new CompletedOrderMapper();
            order = mapper.toOrderItem((PickupDeliveryOrderModel)model);
            Function1<EditableOrderModel, Unit> func = this.onOrdersReceived;
            if (func != null) {
               func.invoke(order);
            }
         }
      }
   }

    /**
     * The wildcard callbacks are stored as exact types. Because they only take values in, a
     * callback declared for a supertype still accepts these models.
     */
    public OrderUpdateListener(OrderSubscriptionManager registrar, String channel, String orderId, Function1<? super OrderModel, Unit> onDetailsReceived, Function1<? super EditableOrderModel, Unit> onOrdersReceived) {
      this.registrar = registrar;
      this.channel = channel;
      this.orderId = orderId;
      this.onDetailsReceived = (Function1<OrderModel, Unit>) onDetailsReceived;
      this.onOrdersReceived = (Function1<EditableOrderModel, Unit>) onOrdersReceived;
   }
}
