package usecase;

import app.result.ErrorDetails;
import app.result.Outcome;
import app.util2.QrUtils;

/**
 * Base of the use cases: builds the error a use case returns when it fails before or after its
 * repository call, from the error's source state and its user-facing message.
 */
public abstract class UseCase {

    public final ErrorDetails buildError(QrUtils source, String message) {
        // Only source and message are set; the other four fields are null.
        return new ErrorDetails(source, null, null, message, null, null);
    }

    /**
     * Same result as buildError; both names are kept for callers.
     */
    public final ErrorDetails buildErrorDetails(QrUtils source, String message) {
        return buildError(source, message);
    }

    /** The result a use case hands back when its repository call succeeded. */
    public final <T> Outcome<T> success(T data) {
        return new Outcome.Success<>(data);
    }

    /** The result a use case hands back when its repository call failed. */
    public final <T> Outcome<T> error(ErrorDetails error) {
        return new Outcome.Error<>(error);
    }
}
