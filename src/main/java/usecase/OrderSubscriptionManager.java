/*
 * Use case holding the cache of order listeners and the date source those listeners format with.
 * Its static helper builds an OrderUpdateListener for one channel and stores it in the cache's
 * listener map, so at most one such listener is kept per channel.
 */
package usecase;

import app.cache.ConcurrentCache;

import app.timeslot.TimeSlotProvider;

import kotlin.jvm.functions.Function1;

import usecase.UseCase;

public final class OrderSubscriptionManager extends UseCase {
   public final ConcurrentCache orderController;
   public final TimeSlotProvider date;

   /**
    * Registers a listener under the key channel + "_updateOrderInfo", replacing any earlier one.
    * Bits 4 and 8 of defaultsMask clear the details and orders callbacks.
    */
   public static  void registerOrderInfoListener(
           OrderSubscriptionManager manager,
           String orderId,
           String channel,
           Function1 onDetailsReceived,
           Function1 onOrdersReceived,
           int defaultsMask) {
      if ((defaultsMask & 4) != 0) {
         onDetailsReceived = null;
      }

      if ((defaultsMask & 8) != 0) {
         onOrdersReceived = null;
      }

      ConcurrentCache orderController = manager.orderController;
      // Passing the manager lets the listener reach its date when it maps order details.
      OrderUpdateListener listener = new OrderUpdateListener(manager, channel, orderId, onDetailsReceived, onOrdersReceived);
      // For channel "orders" the key is "orders_updateOrderInfo". A mask of 12 clears both
      // callbacks, leaving a listener that delivers nothing.
      if (orderController.listeners.get(channel + "_updateOrderInfo") != null) {
         orderController.listeners.remove(channel + "_updateOrderInfo");
      }
      orderController.listeners.put(channel + "_updateOrderInfo", listener);
   }

   public OrderSubscriptionManager(ConcurrentCache orderController, TimeSlotProvider date) {
      super();
      this.orderController = orderController;
      this.date = date;
   }

}
