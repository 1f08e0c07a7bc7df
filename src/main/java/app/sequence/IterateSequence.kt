/*
 * Lazily yields the seed, then nextFunction of each item, stopping at the first null; the seed is
 * recomputed for each iterator.
 */
package app.sequence

class IterateSequence<T>(private val seedProvider: () -> T?, private val nextFunction: (T) -> T?) :
    Sequence<T> {
    override fun iterator(): Iterator<T> = iterator {
        var nextItem = seedProvider.invoke()
        while (nextItem != null) {
            yield(nextItem)
            nextItem = nextFunction(nextItem)
        }
    }
}
