/*
 * Stores each Disposable it receives as the wrapped PeriodicTask's subscription, so a later cancel
 * disposes that handle.
 */
package app.prefs;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SubscriptionSetter implements Consumer {
    public final PeriodicTask job;

    public SubscriptionSetter(PeriodicTask job) {
        this.job = job;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        PeriodicTask job = this.job;
        Disposable d = (Disposable) obj;
        job.subscription = d;
    }
}
