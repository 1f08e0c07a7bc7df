/*
 * Key that turns one Resource into another for a target width and height.
 */
package app.options2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> refreshable, int outWidth, int outHeight);
}
