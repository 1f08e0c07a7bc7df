package capture;

import android.graphics.Bitmap;

import app.delivery.client.core.Utils.Gallery.CameraDialog;
import app.delivery.client.core.Utils.Gallery.CropDialog;

import com.otaliastudios.cameraview.BitmapCallback;

/**
 * Hands the decoded camera picture to a CropDialog that reports to the camera dialog's listeners;
 * the camera dialog closes itself when the crop is done.
 */
public final class PictureBitmapCallback implements BitmapCallback {
    public final CameraDialog dialog;

    public PictureBitmapCallback(CameraDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        CropDialog cropDialog = new CropDialog();
        cropDialog.bitmap = bitmap;
        cropDialog.resultListener = this.dialog.pictureListener;
        cropDialog.dismissListener = this.dialog.dismissListener;
        // The camera dialog is the crop's listener, which lets it close itself once the crop is
        // done.
        cropDialog.listener = this.dialog;
        // Shown through the camera dialog's child fragment manager, so the crop dialog belongs to
        // the camera dialog.
        cropDialog.show(this.dialog.getChildFragmentManager(), "");
    }
}
