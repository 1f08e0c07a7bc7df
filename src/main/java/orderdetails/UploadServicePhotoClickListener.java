/*
 * Click listener that shows an upload service photo dialog built from the fragment's service type
 * and order id, plus the captured service type and status. The click is skipped while a previously
 * stored dialog is visible.
 */
package orderdetails;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.util.Checks;

public final class UploadServicePhotoClickListener implements View.OnClickListener {
    public final OrderDetailsFragment fragment;
    /**
     * Passed as the dialog's third argument; unlike status, it is not null-checked.
     */
    public final String serviceType;
    public final String status;

    public UploadServicePhotoClickListener(OrderDetailsFragment orderDetailsFragment, String str, String str2) {
        this.fragment = orderDetailsFragment;
        this.serviceType = str;
        this.status = str2;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsFragment orderDetailsFragment = this.fragment;
        String str = this.serviceType;
        String str2 = this.status;
        int i = OrderDetailsFragment.DEFAULT_FLAG;
        Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
        Checks.checkNotNullParameter(str2, "$status");
        Fragment uploadServicePhotoDialog = orderDetailsFragment.uploadPhotoDialog;
        if (uploadServicePhotoDialog == null || !uploadServicePhotoDialog.isVisible()) {
            OrderDetailsFragment orderDetailsFragment2 = orderDetailsFragment;
            // orderDetailsFragment2 is the same fragment, so it fills both of the last two
            // arguments.
            UploadServicePhotoDialog dialog = new UploadServicePhotoDialog(orderDetailsFragment.serviceType, orderDetailsFragment.orderId, str, str2, orderDetailsFragment, orderDetailsFragment2);
            // Saved before show, so a second tap while this dialog is visible opens nothing.
            orderDetailsFragment.uploadPhotoDialog = dialog;
            dialog.show(orderDetailsFragment.getChildFragmentManager(), "");
        }
    }
}
