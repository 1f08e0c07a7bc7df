package app.prefs;

import disposables.Disposable;
import functions.Consumer;

/**
 * Stores the subscription's Disposable on the job, presumably so the job can dispose of it later.
 */
public final class SubscriptionSetter implements Consumer {
    public final IntervalJob job;

    public SubscriptionSetter(IntervalJob job) {
        this.job = job;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        IntervalJob job = this.job;
        Disposable d = (Disposable) obj;
        job.subscription = d;
    }
}
