package clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Profile.Support.View.SupportFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import dialogs.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.model.OndemandOrderModel;
import app.model.OrderModel;
import app.model.PickupDeliveryOrderModel;
import app.model.SupportModel;
import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

/**
 * A click listener that defines an action to perform when a view is clicked.
 * Depending on the value of the `kind` field, the action may vary.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 means support link, 1 means payment dialog, 2 means receipt link, and any other value
     * means permission settings. The expected types of owner and payload depend on this value.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Constructs a new ViewClickListener.
     *
     * @param owner   the owner object to which the click listener belongs
     * @param payload the payload object containing the necessary data for the click action
     * @param kind    the type of action to perform when the view is clicked
     */
    public ViewClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts owner and payload to its own types, so a mismatched kind throws
        // ClassCastException on click.
        switch (kind) {
            case 0: {
                // The owner is a SupportFragment, and the payload is a SupportModel object.
                // Clicking on the view will open a link using the support contact information from the payload.
                BaseFragment support = (SupportFragment) owner;
                final SupportModel model = (SupportModel) payload;
                int i = SupportFragment.DEFAULT_RECEIVER_CODE;
                Intrinsics.checkNotNullParameter(support, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                ResourceUtils resourceUtils = ResourceUtils.instance;
                ResourceUtils.openLink((MainActivity) support.getHostActivity(), model.getSupportContactInformation().getFaqUrl());
                break;
            }
            case 1: {
                // The owner is an OrderDetailsFragment, and the payload is a PickupDeliveryOrderModel object.
                // Clicking on the view will show a payment method dialog using the information from the payload.
                OrderDetailsFragment orderDetails = (OrderDetailsFragment) owner;
                final OrderModel pickupDeliveryOrderModel = (PickupDeliveryOrderModel) payload;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(orderDetails, "this$0");
                Intrinsics.checkNotNullParameter(pickupDeliveryOrderModel, "$pickupDeliveryOrderModel");
                // The second argument is the price minus the promo amount. For example, a price of
                // 100 and a promo of 15 give 85.
                orderDetails.showPaymentMethodDialog(
                        pickupDeliveryOrderModel.getType(),
                        (pickupDeliveryOrderModel.getPrice() - pickupDeliveryOrderModel.getPromoAmount()),
                        pickupDeliveryOrderModel.getPaymentMethod(),
                        pickupDeliveryOrderModel.getCardInfo(),
                        pickupDeliveryOrderModel.getPaymentSide(),
                        pickupDeliveryOrderModel.getService().getId(),
                        pickupDeliveryOrderModel.getService().getTitle()
                );
                break;
            }
            case 2: {
                // The owner is an OrderDetailsFragment, and the payload is an OndemandOrderModel object.
                // Clicking on the view will open a link using the customer receipt URL from the payload, with language code appended.
                BaseFragment orderDetails = (OrderDetailsFragment) owner;
                final OrderModel ondemandOrderModel = (OndemandOrderModel) payload;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(orderDetails, "this$0");
                Intrinsics.checkNotNullParameter(ondemandOrderModel, "$model");
                ResourceUtils resourceUtils = ResourceUtils.instance;
                // The language is always appended as "?lng=", so the receipt URL must not already
                // contain a query string. For example, it yields "…/receipt?lng=en".
                ResourceUtils.openLink((MainActivity) orderDetails.getHostActivity(), ondemandOrderModel.getCustomerReceiptUrl() + "?lng=" + AppSettings.languageCode);
                break;
            }
            default: {
                // The owner is a reference holding the permission dialog, and the payload is an OrderDetailsFragment object.
                // Clicking on the view will dismiss the dialog and open the app's settings screen.
                Ref.ObjectRef clickedDialog = (Ref.ObjectRef) owner;
                final OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) payload;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(clickedDialog, "$permissionDialog");
                Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
                // The dialog reference may still be empty, so it is null-checked before being
                // dismissed.
                AppCompatDialog confirmDialog = (ConfirmDialog) clickedDialog.element;
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", orderDetailsFragment.getHostActivity().getPackageName(), null));
                // NEW_TASK opens the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                orderDetailsFragment.startActivity(intent);
                break;
            }
        }
    }
}
