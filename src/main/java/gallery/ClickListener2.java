package gallery;

import android.view.View;

import app.delivery.client.core.Utils.Gallery.CropDialog;
import com.isseiaoki.simplecropview.CropImageView;
import ph.vroomvroom.R;
import q9.DialogCallback;

/**
 * Click listener shared by the crop dialog and the confirm dialogs of DialogManager; the id picks
 * the owner and the action.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public ClickListener2(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // Every id other than 0 goes to default and needs a DialogCallback owner.
        switch (this.id) {
            case 0: {
                // The rotate button turns the image being cropped by a quarter turn clockwise.
                CropDialog cropDialog = (CropDialog) this.owner;
                ((CropImageView) cropDialog.findCachedView(R.id.cropImageImageView)).rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                return;
            }
            default: {
                // 13: the negative button of a DialogManager confirm dialog.
                DialogCallback callback = (DialogCallback) this.owner;
                // The listener does not dismiss the dialog; that is left to the callback.
                callback.onCancel();
                return;
            }
        }
    }
}
