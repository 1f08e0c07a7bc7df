package app.options2;

import androidx.annotation.NonNull;

import s8.Resource;

public interface StrategyEncoder<T> extends Encoder<Resource<T>> {
  /**
   * The strategy can depend on options, so request it per call.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
