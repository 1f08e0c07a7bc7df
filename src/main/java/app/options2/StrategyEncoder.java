/*
 * Encoder for Resource values that also reports which EncodeStrategy applies under given options.
 */
package app.options2;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface StrategyEncoder<T> extends Encoder<Resource<T>> {
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
