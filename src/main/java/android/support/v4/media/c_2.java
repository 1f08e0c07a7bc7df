package android.support.v4.media;

/** String building helper that R8 outlined from the app's toString methods. */
public final class c_2 {
    /**
     * Starts a new builder holding the given prefix, for callers to append to.
     */
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
