/*
 * Formats str with the first i2 elements of objArr. If i2 exceeds the array's length, the copy is
 * padded with nulls.
 */
package neworder;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class StringFormat {
    public static final String format(Object[] objArr, int i2, String str, String str2) {
        String format = String.format(str, Arrays.copyOf(objArr, i2));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }
}
