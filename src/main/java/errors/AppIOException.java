/*
 * Checked I/O exception carrying a message that may be null.
 */
package errors;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class AppIOException extends IOException {


    public AppIOException(@Nullable String str) {
        super(str);
    }
}
