/*
 * Runs the click action chosen by the action code, with target and payload cast to the types that
 * action needs. Code 0 forwards a schedule row's position to the adapter's counter listener, and
 * code 1 opens the order's payment method dialog. Any other code submits the promo code typed in
 * the fragment's promo dialog to the view model for the given order type.
 */
package app.schedule;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelKt;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import app.orderdetails.viewmodel.OrderDetailsViewModel;
import app.orderdetails.viewmodel.SetOndemandOrderPromoCodeContinuationKt;
import app.orderdetails.viewmodel.SetPickupDeliveryOrderPromoCodeContinuationKt;

import app.model.OrderModel;
import app.model.OndemandOrderModel;

import app.util.Checks;
import ph.vroomvroom.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import views.ViewUtils;

// Shared click handler: 0 for a schedule row's time button, 1 for an order's payment details, otherwise submits the promo code
public final class ScheduleClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast per action: ScheduleAdapter for 0, OrderDetailsFragment otherwise. A mismatched object
     * throws ClassCastException on click.
     */
    public final Object target;
    /**
     * ScheduleViewHolder for 0, OndemandOrderModel for 1, and the order type string for other
     * codes.
     */
    public final Object payload;

    public ScheduleClickListener(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ScheduleAdapter adapter = (ScheduleAdapter) target;
                ScheduleAdapter.ScheduleViewHolder holder = (ScheduleAdapter.ScheduleViewHolder) payload;

                Checks.checkParameterIsNotNull(adapter, "this$0");
                Checks.checkParameterIsNotNull(holder, "this$1");

                // While the adapter's settings report loading, the tap is ignored.
                if (!adapter.settings.isLoading()) {
                    adapter.controller.onIncrement(holder.getBindingAdapterPosition());
                }
                return;
            case 1:
                OrderDetailsFragment fragment = (OrderDetailsFragment) target;
                OrderModel model = (OndemandOrderModel) payload;
                int defaultFlag = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkParameterIsNotNull((Object) fragment, "this$0");
                Checks.checkParameterIsNotNull((Object) model, "$model");
                // The amount passed is the price less the promo amount, so a price of 500 with a
                // promo of 50 shows 450.
                fragment.showPaymentMethodDialog(model.getType(), model.getPrice() - model.getPromoAmount(), model.getPaymentMethod(), model.getCardInfo(), model.getPaymentSide(), model.getService().getId(), model.getService().getTitle());
                break;
            default:
                OrderDetailsFragment detailsFragment = (OrderDetailsFragment) target;
                String orderType = (String) payload;
                int defaultFlag2 = OrderDetailsFragment.DEFAULT_FLAG;
                Checks.checkParameterIsNotNull((Object) detailsFragment, "this$0");
                Checks.checkParameterIsNotNull(orderType, "$orderType");
                // Both flags stop a second submission, or one during cancellation. isLoading is
                // set before the request, so repeat taps return here.
                if (!detailsFragment.isLoading && !detailsFragment.isCancelling) {
                    detailsFragment.isLoading = true;
                    AppCompatDialog it = detailsFragment.promoCodeDialog;
                    if (it != null) {
                        BoldTextView connectEditTextView = (BoldTextView) it.findViewById(R.id.savePromoCodeButton);
                        if (connectEditTextView != null) {
                            // 4 is View.INVISIBLE, so the save button keeps its space while the
                            // progress bar shows.
                            connectEditTextView.setVisibility(4);
                        }
                    }
                    AppCompatDialog it2 = detailsFragment.promoCodeDialog;
                    if (it2 != null) {
                        RadialProgressView progressBar = (RadialProgressView) it2.findViewById(R.id.promoCodeProgressBar);
                        if (progressBar != null) {
                            ViewUtils.show(progressBar);
                        }
                    }
                    OrderDetailsViewModel viewModel = detailsFragment.viewModel;
                    if (viewModel != null) {
                        String orderId = detailsFragment.orderId;
                        SimpleEditText promoCodeEditText = null;
                        AppCompatDialog it3 = detailsFragment.promoCodeDialog;

                        if (it3 != null) {
                            promoCodeEditText = (SimpleEditText) it3.findViewById(R.id.promoCodeEditText);
                        }

                        // With no dialog or field, String.valueOf receives null and yields the
                        // text "null".
                        String promoCode = String.valueOf(promoCodeEditText != null ? promoCodeEditText.getText() : null);
                        Checks.checkParameterIsNotNull(orderId, "orderId");
                        // The order type string picks the view model call; any other value sends
                        // no request.
                        if (Checks.areEqual(orderType, "Ondemand")) {
                            SetOndemandOrderPromoCodeContinuationKt.setOndemandOrderPromoCode(viewModel, orderId, promoCode);
                        } else if (Checks.areEqual(orderType, "PickupDelivery")) {
                            SetPickupDeliveryOrderPromoCodeContinuationKt.setPickupDeliveryOrderPromoCode(viewModel, orderId, promoCode);
                        }
                    }
                }
        }
    }
}
