/*
 * Handles the getPickupPromoSuccess stream, whose value is a repriced quote. It makes the promo
 * code sheet usable again and dismisses it, stores the new price, currency, promo amount and
 * percentage, and renders them. The promo row only appears if promoCode is already non-empty,
 * since this handler does not set it.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import app.model.CalculateOrderPriceResponseModel;

import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import views.ViewUtils;

public final class PickupDeliveryPromoCodeSuccessHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        CalculateOrderPriceResponseModel response = (CalculateOrderPriceResponseModel) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        ResourceUtils.hideKeyboard(receiver.getHostActivity());
        receiver.isVerifyingPromo = false;
        // Every step re-reads promoCodeDialog and skips when it is null, so the handler still
        // completes after onDestroyView has cleared the sheet.
        BottomSheetDialog dialog = receiver.promoCodeDialog;
        if (dialog != null) {
            BoldTextView saveButton = (BoldTextView) dialog.findViewById(R.id.savePromoCodeButton);
            if (saveButton != null) {
                ViewUtils.show(saveButton);
            }
        }
        BottomSheetDialog progressDialog = receiver.promoCodeDialog;
        if (progressDialog != null) {
            RadialProgressView progressBar = (RadialProgressView) progressDialog.findViewById(R.id.promoCodeProgressBar);
            if (progressBar != null) {
                ViewUtils.hide(progressBar);
            }
        }
        BottomSheetDialog cancelableDialog = receiver.promoCodeDialog;
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(true);
        }
        BottomSheetDialog dismissedDialog = receiver.promoCodeDialog;
        if (dismissedDialog != null) {
            dismissedDialog.dismiss();
        }
        // The fields are written before showPriceBreakdown, which calls updatePaymentLabel on
        // orderPrice minus promoDiscount. For example, price 300 with promo 60 shows 240, with 300
        // struck through.
        receiver.orderPrice = response.getPrice();
        receiver.currencyCode = response.getCurrencyCode();
        receiver.promoDiscount = response.getPromoAmount();
        receiver.promoPercent = response.getPromoPercentage();
        receiver.showPriceBreakdown(response.getPrice(), response.getCurrencyCode(), response.getPromoAmount(),
                response.getPromoPercentage());
        return Unit.INSTANCE;
    }

    public PickupDeliveryPromoCodeSuccessHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleVerifyPickupDeliveryOrderPromoCodeSuccess",
                "handleVerifyPickupDeliveryOrderPromoCodeSuccess(Lapp/delivery/client/Model/CalculateOrderPriceResponseModel;)V",
                0);
    }
}
