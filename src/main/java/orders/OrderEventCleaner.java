/*
 * Use case that drops per-key entries from two caches: a reconnect entry stored under the key plus
 * "_reconnect" and an update listener stored under the key plus "_updateOrderInfo". The two
 * methods are independent and can be called in either order.
 */
package orders;

import app.cache.ConcurrentCache;
import app.cache.EntryMapCache;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;

import java.util.Objects;

/**
 * Removes cached reconnect and order-update entries for a given key prefix.
 */

public final class OrderEventCleaner extends UseCase {

    public final ConcurrentCache orderController;

    public final EntryMapCache defaultEventController;

    public OrderEventCleaner(final ConcurrentCache orderController, final EntryMapCache defaultEventController) {
        super();
        Intrinsics.checkNotNullParameter(orderController, "orderController");
        Intrinsics.checkNotNullParameter(defaultEventController, "defaultEventController");
        this.orderController = orderController;
        this.defaultEventController = defaultEventController;
    }

    public final void clearReconnectState(final String str) {
        EntryMapCache entryMapCache = this.defaultEventController;
        Objects.requireNonNull(entryMapCache);
        // A missing entry makes the call a no-op; stringPlus turns a null key into
        // "null_reconnect".
        Object obj = entryMapCache.entries.get(Intrinsics.stringPlus(str, "_reconnect"));
        if (obj != null) {
            // The value is nulled before the key is removed; for key "abc" both steps act on
            // "abc_reconnect".
            entryMapCache.entries.put(Intrinsics.stringPlus(str, "_reconnect"), null);
            entryMapCache.entries.remove(Intrinsics.stringPlus(str, "_reconnect"));
        }
    }

    public final void removeOrderUpdate(final String concat) {
        ConcurrentCache concurrentCache = this.orderController;
        Objects.requireNonNull(concurrentCache);
        Object obj = concurrentCache.listeners.get(Intrinsics.stringPlus(concat, "_updateOrderInfo"));
        // Removal happens only when a listener is registered under the key plus
        // "_updateOrderInfo", for example "abc_updateOrderInfo".
        if (obj != null) {
            concurrentCache.listeners.remove(Intrinsics.stringPlus(concat, "_updateOrderInfo"));
        }
    }
}
