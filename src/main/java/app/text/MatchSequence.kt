/*
 * Lazily splits a character sequence into the index ranges between matches, which nextFunction
 * reports as an index and length from a given search position, or null when none remains. The
 * iterator computes one range ahead in calcNext, so hasNext and next can be called in any order
 * without searching twice.
 */
package app.text

import java.util.NoSuchElementException

class MatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextFunction: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var counter = 0
        var nextSearchIndex = startIndex.coerceIn(0, input.length)
        var nextStartIndex = nextSearchIndex

        fun calcNext() {
            // A negative search index means the final range was already produced, so iteration
            // ends.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // A positive limit caps the count of ranges: with limit 2, the second call makes
                // counter 2 and yields the rest of the input. An index past the end can arise
                // after an empty match at the end.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = nextStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = nextFunction(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = nextStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val index = match.first
                        val length = match.second

                        // For "a,b" with a match at 1 of length 1, this yields 0..0; the later
                        // null match then gives the rest, 2..2.
                        nextItem = nextStartIndex until index
                        nextStartIndex = index + length
                        // an empty match must still advance the search position
                        nextSearchIndex = nextStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()

            return nextState == 1
        }
    }
}
