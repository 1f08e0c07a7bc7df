/*
 * Adds a string's hash, or zero for null, to a running result, then multiplies the sum.
 */
package androidx.room.util;

/** Hash code helper that R8 outlined from the app's hashCode methods. */
public final class b_2 {
    public static int a(String value, int result, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + result) * multiplier;
    }
}
