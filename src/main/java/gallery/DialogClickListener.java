/*
 * Handles two dialog buttons, chosen by mode. Mode 0 closes a permission dialog and opens this
 * app's page in the system settings, and every other mode offers a promo code entry for an order.
 * payload and owner are cast according to mode: mode 0 needs a Ref.ObjectRef holding a
 * ConfirmDialog plus a GalleryBottomSheet, and other modes need a PickupDeliveryOrderModel plus an
 * OrderDetailsFragment.
 */
package gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.delivery.client.core.Utils.Gallery.GalleryBottomSheet;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import dialogs.ConfirmDialog;
import app.model.PickupDeliveryOrderModel;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object payload;
    public final Object owner;

    /**
     * Argument order is payload, owner, then mode.
     */
    public DialogClickListener(Object obj, Fragment fragment, int i) {
        this.mode = i;
        this.payload = obj;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object payload = this.payload;
        Object owner = this.owner;

        if (i == 0) {
            kotlin.jvm.internal.Ref.ObjectRef clickedDialog = (kotlin.jvm.internal.Ref.ObjectRef) payload;
            GalleryBottomSheet galleryBottomSheet = (GalleryBottomSheet) owner;
            int flag = 0;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickedDialog, "$permissionDialog");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(galleryBottomSheet, "this$0");
            // The dialog is read from the shared reference at click time, so whatever was stored
            // there last is closed; a null element is skipped.
            ConfirmDialog confirmDialog = (ConfirmDialog) clickedDialog.element;
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            // Builds a package URI from the host activity's package name, so the settings screen
            // opens on this app's details.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", galleryBottomSheet.getHostActivity().getPackageName(), null));
            intent.addFlags(268435456);
            galleryBottomSheet.startActivity(intent);
            return;
        }
        PickupDeliveryOrderModel pickupDeliveryOrderModel = (PickupDeliveryOrderModel) payload;
        OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) owner;
        int flag = OrderDetailsFragment.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickupDeliveryOrderModel, "$pickupDeliveryOrderModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
        // Intrinsics.areEqual handles null, so a null promo code does not equal "" and opens
        // nothing; only an empty code opens the dialog, and the order type is passed to it.
        if (kotlin.jvm.internal.Intrinsics.areEqual(pickupDeliveryOrderModel.getPromoCode(), "")) {
            orderDetailsFragment.showPromoCodeDialog(pickupDeliveryOrderModel.getType());
        }
    }
}
