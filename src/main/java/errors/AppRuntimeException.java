/*
 * Unchecked exception carrying only a message, which may be null.
 */
package errors;

import androidx.annotation.Nullable;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(@Nullable String message) {
        super(message);
    }
}
