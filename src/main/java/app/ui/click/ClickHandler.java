/*
 * Click listener whose behaviour is picked by a numeric id held in each of eight shared instances,
 * so one class serves several screens. The switch gives ids 0, 1 and 2 their own owners and sends
 * ids 3 through 7 to the order-details branch.
 */
package app.ui.click;

import android.view.View;

import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.options.OptionsAdapter;

public final class ClickHandler implements View.OnClickListener {
    // Shared instances, one per handler id
    public static final ClickHandler SELECT_ADDRESS_CLICK = new ClickHandler(0);
    public static final ClickHandler CONFIG_CLICK = new ClickHandler(1);
    public static final ClickHandler UPLOAD_PHOTO_CLICK = new ClickHandler(2);
    /**
     * The five order-details instances differ only in id and all take the default branch, so they
     * behave the same on click.
     */
    public static final ClickHandler ORDER_DETAILS_CLICK_A = new ClickHandler(3);
    public static final ClickHandler ORDER_DETAILS_CLICK_B = new ClickHandler(4);
    public static final ClickHandler ORDER_DETAILS_CLICK_C = new ClickHandler(5);
    public static final ClickHandler ORDER_DETAILS_CLICK_D = new ClickHandler(6);
    public static final ClickHandler ORDER_DETAILS_CLICK_E = new ClickHandler(7);

    /**
     * Fixed at construction; any value outside 0 to 2 falls into the default branch.
     */
    public final int clickId;

    public ClickHandler(int id) {
        this.clickId = id;
    }

    @Override
    public void onClick(View view) {
        // Each handler only reads a static field of its owner
        switch (clickId) {
            case 0: {
                int flag = BaseSelectAddressFragment.DEFAULT_MODE;
                break;
            }
            case 1: {
                int value = OptionsAdapter.BooleanOptionViewHolder.initialValue;
                break;
            }
            case 2: {
                int position = UploadServicePhotoDialog.initialPosition;
                break;
            }
            default: {
                int flag = OrderDetailsFragment.DEFAULT_FLAG;
                break;
            }
        }
    }
}
