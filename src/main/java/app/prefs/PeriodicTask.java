/*
 * Runs onTick on the main thread at a fixed interval until cancelled. schedule builds an RxJava
 * interval timed on the computation scheduler and routes its ticks to TickConsumer. It keeps the
 * Disposable in subscription, which cancel disposes.
 */
package app.prefs;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public abstract class PeriodicTask {
    public final long initialDelay;
    public Disposable subscription;
    public final long timeInterval;
    public final TimeUnit timeUnit;

    public abstract void onTick();

    public PeriodicTask(long initialDelay, long timeInterval, TimeUnit timeUnit) {
        this.initialDelay = initialDelay;
        this.timeInterval = timeInterval;
        this.timeUnit = timeUnit;
    }

    public final void schedule() {
        long delay = this.initialDelay;
        long period = this.timeInterval;
        TimeUnit unit = this.timeUnit;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // A negative delay or period is clamped to zero. For example, delay -5 and a period of 2
        // seconds give one tick at once, then one every 2 seconds.
        Observable observable = new ObservableInterval(Math.max(0L, delay), Math.max(0L, period), unit, scheduler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Errors are swallowed by an empty consumer.
        LambdaObserver observer = new LambdaObserver<>(new TickConsumer(this), Functions.emptyConsumer(), Functions.EMPTY_ACTION, d -> this.subscription = d);
        observable.subscribe(observer);
        // Each schedule replaces the stored handle, so a previous run must be cancelled first to
        // stop it.
        this.subscription = observer;
    }

    public void cancel() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
