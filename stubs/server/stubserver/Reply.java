// Stand-in for the app's REST server (the real one can't be had here).
// A success answer: the envelope's message and data (code is always 0).
package stubserver;

public final class Reply {
    public final String message;
    /** Anything Gson can write (a JsonElement, a Map, a plain object); null is sent as {}. */
    public final Object data;

    private Reply(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("OK", data);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(message, data);
    }
}
