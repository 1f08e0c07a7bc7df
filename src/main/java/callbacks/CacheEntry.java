package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback kept in the event cache under its key; it is called with the event's first
 * argument as text.
 */
public interface CacheEntry extends Function1<String, Unit> {
}
