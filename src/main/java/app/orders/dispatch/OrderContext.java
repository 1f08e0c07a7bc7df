/*
 * Bundles the cache and the time-slot provider that order mapping needs, rejecting null for either
 * at construction. OrderModelDispatcher reads the date provider from it when it builds mappers.
 */
package app.orders.dispatch;

import app.cache.ConcurrentCache;
import app.timeslot.TimeSlotProvider;
import usecase.UseCase;

import app.util.Checks;

public final class OrderContext extends UseCase {
    public final ConcurrentCache orderController;
    public final TimeSlotProvider date;


    public OrderContext(ConcurrentCache orderController, TimeSlotProvider date) {
        super();
        Checks.checkParameterNotNull(orderController, "orderController");
        Checks.checkParameterNotNull(date, "date");
        this.orderController = orderController;
        this.date = date;
    }
}
