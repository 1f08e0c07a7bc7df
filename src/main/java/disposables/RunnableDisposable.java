/*
 * Runs a given Runnable at most once on disposal. The atomic reference serves as both the holder
 * of the action and the disposed flag, where null means disposed.
 */
package disposables;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet(null) hands the Runnable to only one of several racing callers, so it runs
            // once even under concurrent dispose. The earlier get() skips the write when the
            // object is already disposed.
            Runnable andSet = getAndSet(null);
            if (andSet != null) {
                andSet.run();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RunnableDisposable(disposed=");
        sb.append(get() == null);
        sb.append(", ");
        sb.append(get());
        sb.append(")");
        return sb.toString();
    }
}
