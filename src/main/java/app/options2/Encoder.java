/*
 * Writes a value of type T to a file under the given options and reports success.
 */
package app.options2;

import androidx.annotation.NonNull;

import java.io.File;

public interface Encoder<T> {
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
