package app.prefs;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidschedulers.AndroidSchedulers;
import app.map.CrashShieldHook;
import disposables.Disposable;
import observers.LambdaObserver;
import operators.ObservableInterval;
import reactive.Observable;
import reactive.Scheduler;
import schedulers.Schedulers;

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
        Scheduler scheduler = Schedulers.COMPUTATION;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Negative delay or period values are clamped to 0, and onTick is called on the Android
        // main thread.
        Observable observable = new ObservableInterval(Math.max(0L, delay), Math.max(0L, period), unit, scheduler).i(Schedulers.b).e(AndroidSchedulers.mainThread());
        LambdaObserver observer = new LambdaObserver<>(new TickConsumer(this), CrashShieldHook.ERROR_LOGGER, SentryOptionsTask.ANDROID_OPTIONS, new RuleLoader(this));
        observable.subscribe(observer);
        // This overwrites the Disposable that RuleLoader stored on subscription with the observer
        // itself. Calling schedule() again without cancel() leaves the earlier subscription still
        // running.
        this.subscription = observer;
    }

    /**
     * Safe to call before schedule(); the task can be restarted by calling schedule() again.
     */
    public void cancel() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
