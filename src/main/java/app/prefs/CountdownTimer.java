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
    public dg.b_2 disposable;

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
     * The value may go negative once the emitted count exceeds twice startTime.
     */
    public abstract void onTick(int remaining);
}
