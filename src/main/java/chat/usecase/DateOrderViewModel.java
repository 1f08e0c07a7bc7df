/*
 * A UseCase holding a ConcurrentCache and a TimeSlotProvider; TimeStampUpdater reads its date
 * field to format message times.
 */
package chat.usecase;

import usecase.UseCase;

import app.cache.ConcurrentCache;

import app.timeslot.TimeSlotProvider;

public final class DateOrderViewModel extends UseCase {
    public final ConcurrentCache orderController;
    public final TimeSlotProvider date;

    public DateOrderViewModel(ConcurrentCache orderController, TimeSlotProvider date) {
        this.orderController = orderController;
        this.date = date;
    }
}
