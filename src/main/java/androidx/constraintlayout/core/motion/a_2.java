package androidx.constraintlayout.core.motion;

/** String building helper that R8 outlined from the app's toString methods. */
public final class a_2 {
    /**
     * Appends the value and one closing char, and returns the whole text. The builder stays
     * modified.
     */
    public static String a(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
