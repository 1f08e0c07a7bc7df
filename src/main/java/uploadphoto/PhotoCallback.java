package uploadphoto;

import app.delivery.client.core.Utils.Gallery.GalleryBottomSheet;
import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the activity may read the photos: opens the gallery sheet, whose cropped photo goes
 * back to the upload dialog.
 */
public final class PhotoCallback extends Lambda implements Function1 {
    public final UploadServicePhotoDialog dialog;

    public PhotoCallback(UploadServicePhotoDialog dialog) {
        // 1 is the arity of Function1.
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shown in the dialog's child fragment manager, so the sheet belongs to the dialog.
        new GalleryBottomSheet(this.dialog).show(this.dialog.getChildFragmentManager(), "");
        return Unit.INSTANCE;
    }
}
