package common

/**
 * Whether two map points, each given as [longitude, latitude], are the same point.
 */
fun Array<Double>.areCoordinatesEqual(other: Array<Double>): Boolean {
    // Exact double comparison: points differing only in the last digit count as different.
    return size == other.size && indices.all { this[it] == other[it] }
}
