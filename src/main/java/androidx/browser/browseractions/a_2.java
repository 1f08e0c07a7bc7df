package androidx.browser.browseractions;

/** String building helper that R8 outlined from the app's code. */
public final class a_2 {
    /**
     * Joins the three strings in order. A null piece appends as the text "null".
     */
    public static String a(String start, String middle, String end) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }
}
