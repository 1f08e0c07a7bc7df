package listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Utils.Gallery.CropDialog;

import com.isseiaoki.simplecropview.CropImageView;

import ph.vroomvroom.R;

/**
 * Crop button of the crop dialog: cuts the framed square out of the image and shows it for
 * confirmation.
 */
public final class CropClickListener implements View.OnClickListener {
    /**
     * Neither the id nor the clicked view is read.
     */
    public final CropDialog dialog;
    public final int id;

    public CropClickListener(CropDialog dialog, int id) {
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // The cut bitmap is kept on the dialog as well as shown, so it lives on after this click.
        Bitmap cropped = ((CropImageView) this.dialog.findCachedView(R.id.cropImageImageView)).getCroppedBitmap();
        this.dialog.croppedBitmap = cropped;
        ((AppCompatImageView) this.dialog.findCachedView(R.id.croppedImageView)).setImageBitmap(cropped);
        // Any mode other than 1 shows the result with the confirm and re-crop buttons.
        this.dialog.updateModeVisibility(2);
    }
}
