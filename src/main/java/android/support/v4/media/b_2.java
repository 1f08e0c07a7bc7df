package android.support.v4.media;

/** String building helper that R8 outlined from the app's code. */
public final class b_2 {
    /**
     * Appends the int and then the suffix, and returns the whole text. The builder stays extended.
     */
    public static String a(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
