/*
 * Supplies a bitmap for an image asset, or null when none is available.
 */
package app.lottie.composition;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapProvider {
    @Nullable
    Bitmap fetch(ImageAsset asset);
}
