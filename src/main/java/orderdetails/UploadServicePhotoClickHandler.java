/*
 * Click listener that opens the upload service photo dialog for the fragment's order, unless one
 * opened earlier is still visible. It keeps the new dialog on the fragment so that later clicks
 * can see it.
 */
package orderdetails;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.util.Checks;

public final class UploadServicePhotoClickHandler implements View.OnClickListener {
    public final OrderDetailsFragment fragment;
    public final String serviceType;
    public final String status;

    public UploadServicePhotoClickHandler(OrderDetailsFragment orderDetailsFragment, String str, String str2) {
        this.fragment = orderDetailsFragment;
        this.serviceType = str;
        this.status = str2;
    }

    public final void onClick(View view) {
        OrderDetailsFragment orderDetailsFragment = this.fragment;
        String str = this.serviceType;
        String str2 = this.status;
        int i = OrderDetailsFragment.DEFAULT_FLAG;
        Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
        // Only status is null-checked; the serviceType field is passed on without a check.
        Checks.checkNotNullParameter(str2, "$status");
        Fragment uploadServicePhotoDialog = orderDetailsFragment.uploadPhotoDialog;
        if (uploadServicePhotoDialog == null || !uploadServicePhotoDialog.isVisible()) {
            // The dialog gets the fragment's own serviceType and orderId first, then this
            // listener's serviceType and status, and the fragment in both of the last two places.
            UploadServicePhotoDialog dialog = new UploadServicePhotoDialog(orderDetailsFragment.serviceType, orderDetailsFragment.orderId, str, str2, orderDetailsFragment, orderDetailsFragment);
            orderDetailsFragment.uploadPhotoDialog = dialog;
            dialog.show(orderDetailsFragment.getChildFragmentManager(), "");
        }
    }
}
