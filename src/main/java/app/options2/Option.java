/*
 * A named, typed setting with a default value and an updater that decides how its value enters a
 * disk cache key. Identity is by key alone, so options with the same key but different defaults or
 * updaters are equal. Options built with of use EMPTY_UPDATER, which adds nothing to the digest.
 */
package app.options2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
    @Override
    public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
    }
  };
  public final String key;
  public final T defaultValue;
  public final CacheKeyUpdater<T> updater;
  /**
   * UTF-8 bytes of the key, filled in lazily by Options. Volatile so a value written by one thread
   * is seen by others; threads that race compute equal bytes.
   */
  public volatile byte[] cachedKeyBytes;

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> Option<T> of(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
  }

  public Option(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
    // TextUtils.isEmpty is true for both null and "", so either is rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.defaultValue = defaultValue;
    this.updater = Objects.requireNonNull(updater, "Argument must not be null");
  }
  public interface CacheKeyUpdater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }
  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" +
    "key='" + key + '\'' +
    '}';
  }
}
