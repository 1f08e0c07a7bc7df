/*
 * Turns each changed order model into an EditableOrderModel and passes it to a callback. On-demand
 * orders go through OrderStatusMapper and pickup-delivery orders through CompletedOrderMapper. In
 * both cases a mapper built with the context's date provider first applies details to the model. A
 * second mapper built with no arguments then produces the result. Models of any other type are
 * ignored, and the callback is not called for them.
 */
package app.orders.dispatch;

import app.model.EditableOrderModel;
import app.model.OndemandOrderModel;
import app.model.OrderModel;
import app.model.PickupDeliveryOrderModel;
import app.order.CompletedOrderMapper;
import app.order.OrderStatusMapper;

import callbacks.DataChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.Checks;

public final class OrderModelDispatcher implements DataChangeListener {
    public final OrderContext orderContext;
	public final Function1<EditableOrderModel, Unit> resultCallback;

    public OrderModelDispatcher(OrderContext context,
                                Function1<? super EditableOrderModel, Unit> resultCallback) {
        this.orderContext = context;
        // The cast drops the wildcard so invoke can take an EditableOrderModel; any function
        // accepting a supertype of it accepts that value.
        this.resultCallback = (Function1<EditableOrderModel, Unit>) resultCallback;
    }

    @Override
    public void onDataChanged(OrderModel model) {
        Checks.checkParameterNotNull(model, "model");
        if(model instanceof OndemandOrderModel) {
            OrderStatusMapper mapper = new OrderStatusMapper(orderContext.date);
            mapper.applyOrderDetails((OndemandOrderModel)model);
            // the result is built by a fresh mapper without the date source
            EditableOrderModel result = new OrderStatusMapper().toOrderItem((OndemandOrderModel)model);
            resultCallback.invoke(result);
        } else if(model instanceof PickupDeliveryOrderModel) {
            CompletedOrderMapper mapper = new CompletedOrderMapper(orderContext.date);
            mapper.applyOrderDetails((PickupDeliveryOrderModel)model);
            EditableOrderModel result = new CompletedOrderMapper().toOrderItem((PickupDeliveryOrderModel)model);
            resultCallback.invoke(result);
          }
        }
}
