/*
 * Holds a set of Disposables and disposes them together, after which the container stays disposed
 * for good. add, remove and dispose each read the volatile disposed flag once without locking and
 * again inside synchronized(this). The first read returns early in the disposed case, and the set
 * is only changed under the lock. dispose detaches the set under the lock, then disposes its
 * members outside it and gathers their failures into one thrown exception.
 */
package disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import containers.DisposableContainer;

import domain.UseCase;

import exceptions.CompositeException;

import observers.DisposableObserver;

import util.ExceptionHelper;
import util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created by the first add and set to null by dispose, so members can't be reached after
     * disposal.
     */
    public OpenHashSet<Disposable> queue;

    /**
     * Goes from false to true once and never back.
     */
    public volatile boolean disposed;

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> q = queue;
            if (q != null) {
                Object[] array = q.keys;
                int capacity = q.mask;
                // Linear probing: start at the mixed hash slot and step forward one slot at a
                // time, wrapping with the mask, until the item or an empty slot is found. Reaching
                // an empty slot means the item is absent.
                int index = OpenHashSet.mix(disposable.hashCode()) & capacity;
                Object o = array[index];
                boolean removed = false;
                if (o != null) {
                    if (o.equals(disposable)) {
                        q.removeEntry(index, array, capacity);
                        removed = true;
                    } else {
                        for (;;) {
                            index = (index + 1) & capacity;
                            o = array[index];
                            if (o == null) {
                                break;
                            }
                            if (o.equals(disposable)) {
                                q.removeEntry(index, array, capacity);
                                removed = true;
                                break;
                            }
                        }
                    }
                }
                if (removed) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean removeAndDispose(Disposable disposable) {
        // Only an item that was actually removed gets disposed. An item not in the set, or any
        // item after the container is disposed, is left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> q = queue;
                    if (q == null) {
                        q = new OpenHashSet<Disposable>();
                        queue = q;
                    }
                    q.add(disposable);
                    return true;
                }
            }
        }

        // An item added after dispose is disposed at once instead of being stored, so nothing
        // added late stays live.
        disposable.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        OpenHashSet<Disposable> q;

        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            q = queue;
            queue = null;
        }

        // The loop skips empty slots of the key array, since only Disposable instances pass the
        // instanceof check.
        if (q != null) {
            Object[] array = q.keys;
            List<Throwable> errors = null;

            for (Object o : array) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable)o).dispose();
                    } catch (Throwable ex) {
                        UseCase.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<Throwable>();
                        }
                        errors.add(ex);
                    }
                }
            }

            // Reached only after every member has had dispose called. A single failure is rethrown
            // through wrapOrThrow, and two or more are thrown together as a CompositeException.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }
}
