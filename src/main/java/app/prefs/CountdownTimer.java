package app.prefs;

import java.util.concurrent.TimeUnit;

/**
 * Utility for countdown timer operations
 */
public abstract class CountdownTimer {
    public final long startTime;
    public final long interval;
    public final long duration;
    public final TimeUnit timeUnit;
    public io.reactivex.disposables.Disposable disposable;

    /**
     * Fields are stored as given with no range checks; only timeUnit is checked for null.
     */
    public CountdownTimer(long startTime, long interval, long duration, TimeUnit timeUnit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.startTime = startTime;
        this.interval = interval;
        this.duration = duration;
        this.timeUnit = timeUnit;
    }

    public abstract void onFinish();

    /**
     * Emits startTime, startTime + 1, ... once per interval after the initial delay (duration), on
     * the main thread; each tick passes the seconds left, and onFinish runs after the one for 0.
     */
    public final void startCountdown() {
        this.disposable = io.reactivex.Observable.intervalRange(this.startTime, this.startTime + 1, this.duration, this.interval, this.timeUnit)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> onTick((int) (this.startTime - (it - this.startTime))), error -> { }, this::onFinish);
    }

    /**
     * The value may go negative once the emitted count exceeds twice startTime.
     */
    public abstract void onTick(int remaining);
}
