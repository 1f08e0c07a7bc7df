/*
 * Handles three order detail buttons, chosen by variant. Variant 0 opens a pickup-delivery order's
 * customer receipt with the app language added, 1 opens that order's payment method dialog, and 2
 * opens the promo code dialog for an on-demand order that has no promo code yet. The
 * three-argument constructor takes the variant for a pickup-delivery model, while the two-argument
 * one fixes variant 2 for an on-demand model. Each click casts the shared model field back to the
 * type its variant expects.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.model.OndemandOrderModel;
import app.model.PickupDeliveryOrderModel;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import app.util.Checks;

public final class OrderActionClickListener implements View.OnClickListener {
    // Selects which of the merged click actions runs.
    public final int variant;
    public final OrderDetailsFragment fragment;
    /**
     * Held as Object so both model types fit. Its runtime type must match the variant, since
     * onClick casts it without checking.
     */
    public final Object model;

    public OrderActionClickListener(OrderDetailsFragment orderDetailsFragment, PickupDeliveryOrderModel pickupDeliveryOrderModel, int i) {
        this.variant = i;
        this.fragment = orderDetailsFragment;
        this.model = pickupDeliveryOrderModel;
    }

    public OrderActionClickListener(OndemandOrderModel ondemandOrderModel, OrderDetailsFragment orderDetailsFragment) {
        this.variant = 2;
        this.model = ondemandOrderModel;
        this.fragment = orderDetailsFragment;
    }

    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                OrderDetailsFragment orderDetailsFragment = this.fragment;
                PickupDeliveryOrderModel pickupDeliveryOrderModel = (PickupDeliveryOrderModel) this.model;
                int i = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
                Checks.checkNotNullParameter(pickupDeliveryOrderModel, "$pickupDeliveryOrderModel");
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                // The host activity is cast to MainActivity, so it must be one. The query is added
                // by plain concatenation: a receipt URL R with language code en becomes R?lng=en.
                ResourceUtils.openUrl((MainActivity) orderDetailsFragment.getHostActivity(), pickupDeliveryOrderModel.getCustomerReceiptUrl() + "?lng=" + AppSettings.languageCode);
                return;
            case 1:
                OrderDetailsFragment orderDetailsFragment2 = this.fragment;
                PickupDeliveryOrderModel pickupDeliveryOrderModel2 = (PickupDeliveryOrderModel) this.model;
                int i2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(orderDetailsFragment2, "this$0");
                Checks.checkNotNullParameter(pickupDeliveryOrderModel2, "$pickupDeliveryOrderModel");
                // The amount passed is the price less the promo amount, so a price of 120 with a
                // promo of 20 passes 100.
                orderDetailsFragment2.showPaymentMethodDialog(pickupDeliveryOrderModel2.getType(), pickupDeliveryOrderModel2.getPrice() - pickupDeliveryOrderModel2.getPromoAmount(), pickupDeliveryOrderModel2.getPaymentMethod(), pickupDeliveryOrderModel2.getCardInfo(), pickupDeliveryOrderModel2.getPaymentSide(), pickupDeliveryOrderModel2.getService().getId(), pickupDeliveryOrderModel2.getService().getTitle());
                return;
            default:
                OndemandOrderModel ondemandOrderModel = (OndemandOrderModel) this.model;
                OrderDetailsFragment orderDetailsFragment3 = this.fragment;
                int i3 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(ondemandOrderModel, "$model");
                Checks.checkNotNullParameter(orderDetailsFragment3, "this$0");
                // Only an order whose promo code equals "" opens the dialog; any other code makes
                // the click do nothing.
                if (Checks.areEqual(ondemandOrderModel.getPromoCode(), "")) {
                    orderDetailsFragment3.showPromoCodeDialog(ondemandOrderModel.getType());
                    return;
                }
                return;
        }
    }
}
