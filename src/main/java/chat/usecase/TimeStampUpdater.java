/*
 * Listens for chat message updates and keeps the ones for one order. It stamps each kept message's
 * subtitle with its creation time, formatted by the TimeSlotProvider of the given
 * DateOrderViewModel, and passes the message to a listener.
 */
package chat.usecase;

import app.model.ChatMessageModel;

import app.timeslot.TimeSlotProvider;

import callbacks.CallbackListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimeStampUpdater implements CallbackListener {
    public final String orderId;
    public final DateOrderViewModel orderSource;
    public final Function1<ChatMessageModel, Unit> listener;

    public TimeStampUpdater(String orderId, DateOrderViewModel orderSource, Function1<? super ChatMessageModel, Unit> listener) {
        this.orderId = orderId;
        this.orderSource = orderSource;
        this.listener = (Function1<ChatMessageModel, Unit>) listener;
    }

    @Override
    public void onStateUpdate(ChatMessageModel model) {
        // An empty orderId accepts every message
        if (!(orderId.length() > 0) || Intrinsics.areEqual(model.caption, orderId)) {
            DateOrderViewModel orderViewModel = orderSource;
            TimeSlotProvider date = orderViewModel.date;
            // "HH:mm" is a 24-hour clock, so 9:05 PM becomes "21:05".
            String formatDate = date.formatDate("HH:mm", model.getCreatedAt());
            // If the formatter returns null, this throws NullPointerException before the subtitle
            // is set, and the listener is not called.
            Intrinsics.checkNotNull(formatDate);
            model.subtitle = formatDate;

            // The same message object, changed in place, is passed on.
            this.listener.invoke(model);
        }
    }
}
