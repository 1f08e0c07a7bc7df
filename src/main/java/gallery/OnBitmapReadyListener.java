/*
 * Receives the crop dialog's downscaled, recompressed bitmap; it is the first listener called on
 * confirm.
 */
package gallery;

import android.graphics.Bitmap;

public interface OnBitmapReadyListener {
    void onBitmapReady(Bitmap bitmap);
}
