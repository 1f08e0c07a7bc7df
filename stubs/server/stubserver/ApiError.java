// Stand-in for the app's REST server (the real one can't be had here).
// An error answer: HTTP status plus the envelope's non-zero code and message.
package stubserver;

public final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /** Envelope code for a plain failure. */
    public static final int FAILED = -1;
    /** Envelope code the app reads as "access token expired, refresh and repeat" (HTTP 401). */
    public static final int TOKEN_EXPIRED = -9;
    /** Envelope code the app reads as "forced logout": it wipes its state and restarts. */
    public static final int FORCED_LOGOUT = -8;

    public final int status;
    public final int code;

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, FAILED, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, FAILED, message);
    }

    public static ApiError tokenExpired() {
        return new ApiError(401, TOKEN_EXPIRED, "Access token expired");
    }

    public static ApiError forcedLogout() {
        return new ApiError(401, FORCED_LOGOUT, "Session ended, please sign in again");
    }
}
