package androidx.fragment.app;

/** String building helper that R8 outlined from the app's code. */
public final class b_2 {
    /**
     * Returns the builder's whole content, not just the three appended pieces.
     */
    public static String a(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
