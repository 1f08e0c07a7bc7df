/*
 * Calls onTick on the PeriodicTask in target for each emitted value; the Long tick count itself is
 * unused.
 */
package app.prefs;

import io.reactivex.functions.Consumer;

public final class TickConsumer implements Consumer {
    public final Object target;

    public TickConsumer(Object obj) {
        this.target = obj;
    }

    @Override // functions.Consumer
    public void accept(Object obj) {
        PeriodicTask task = (PeriodicTask) this.target;
        Long tick = (Long) obj;
        task.onTick();
    }
}
