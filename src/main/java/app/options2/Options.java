/*
 * Map from Option to value that also serves as a cache Key. get falls back to the option's default
 * when no value is set. The digest is built by passing each entry's key bytes and value to that
 * option's updater.
 */
package app.options2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  public final ArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Entries are visited in the map's index order, and each option's updater decides what, if
    // anything, it adds.
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = values.keyAt(i);
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater<Object> updater = (Option.CacheKeyUpdater<Object>) option.updater;
      // The bytes are stored on the Option itself, so every Options holding that option reuses
      // them after the first computation.
      if (option.cachedKeyBytes == null) {
        option.cachedKeyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.cachedKeyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // containsKey tells an explicitly stored null apart from an absent entry: a stored null is
    // returned as null, not replaced by the default.
    return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
  }

  public void merge(@NonNull Options options) {
    // Entries from the argument overwrite existing ones whose options are equal, which means the
    // same key string.
    values.putAll((SimpleArrayMap<? extends Option<?>, ?>) options.values);
  }
  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }
  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
    "values=" + values +
    '}';
  }
}
