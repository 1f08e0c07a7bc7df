/*
 * Chains transformations so that each one's output is the next one's input, and returns the last
 * result. Disk cache key, equality and hash combine all members in list order, so the same
 * transformations in a different order form a different key.
 */
package app.options2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import com.bumptech.glide.load.engine.Resource;

@SuppressWarnings("unchecked")
public class MultiTransformation<T> implements Transformation<T> {
  public final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull Transformation<T>... transformationList) {
    // An empty chain is rejected, so transform always runs at least one transformation.
    if (transformationList.length == 0) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }
    // Arrays.asList gives a fixed-size list backed by the array, whose equals and hashCode follow
    // element order.
    this.transformations = Arrays.asList(transformationList);
  }

  @Override
  @NonNull
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> refreshable, int outWidth, int outHeight) {
    Resource<T> previous = refreshable;
    for (Transformation<T> transformation : transformations) {
      Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Recycles intermediate results only. With A then B on input R: A gives R1, then B gives R2;
      // R1 is neither R nor R2, so it is recycled. The caller's input is never recycled here, and
      // a step that returns its input unchanged keeps that resource.
      if (previous != null && !previous.equals(refreshable) && !previous.equals(transformed)) {
        previous.recycle();
      }

      previous = transformed;
    }

    return previous;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }
  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
