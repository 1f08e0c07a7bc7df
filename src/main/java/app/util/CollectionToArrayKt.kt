/*
 * Collection.toArray implemented by walking the iterator rather than trusting size alone. Each
 * version sizes its array from size, grows it by about half when the iterator yields more, and
 * trims the array, or null-terminates a reused caller array, when it yields fewer.
 */
package app.util

import java.util.Arrays
import ph.vroomvroom.R

val EMPTY_ARRAY: Array<Any?> = arrayOf<Any?>()

// shadow layout attribute ids
val SHADOW_LAYOUT_ATTRS = intArrayOf(
    R.attr.sl_cornerRadius,
    R.attr.sl_dx,
    R.attr.sl_dy,
    R.attr.sl_shadowColor,
    R.attr.sl_shadowRadius
)

/**
 * Returns an array containing the elements of this collection.
 *
 * @see java.util.Collection.toArray
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)

            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by half when the collection yields more elements than its size
                    var newSize = (index * 3 + 1) ushr 1
                    // newSize is about 1.5 times index, e.g. index 4 gives 13 ushr 1 = 6. When
                    // index*3+1 overflows Int, the result falls to index or below, so the size is
                    // capped at 2147483645, or OutOfMemoryError is thrown if index is already
                    // there.
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than size: e.g. size 5 with only 3 yielded gives a length-3
                    // copy.
                    return Arrays.copyOf(result, index)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Returns an array containing the elements of this collection, using [array] when it is large enough.
 *
 * @see java.util.Collection.toArray
 */
@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = this.size
    var index = 0
    if (size == 0) {
        if (array.size > 0) {
            (array as Array<Any?>)[0] = null
        }
    } else {
        val iterator = iterator()
        if (iterator.hasNext()) {
            // Reuses the caller's array when it holds all size elements; otherwise reflection
            // makes a new array with the same component type, so the result's runtime type matches
            // array.
            var result: Array<Any?> = if (size <= array.size) {
                array as Array<Any?>
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result as Array<T>
                    }
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Here index < result.size, so the slot exists; e.g. a length-5 array filled
                    // with 3 elements ends as a, b, c, null, then its old fifth value.
                    if (result === array) {
                        result[index] = null // null-terminate
                        return array
                    }
                    return Arrays.copyOf(result, index) as Array<T>
                }
            }
        }
        // Reached when size is non-zero but the iterator yields nothing.
        if (array.size > 0) {
            (array as Array<Any?>)[0] = null
        }
    }
    return array
}
