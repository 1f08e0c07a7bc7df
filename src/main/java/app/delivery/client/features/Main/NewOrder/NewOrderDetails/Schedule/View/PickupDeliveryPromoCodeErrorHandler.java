/*
 * Handles the getPickupPromoError stream after a promo code check fails. It makes the promo code
 * sheet usable again, drops any promo from the fragment, redraws the price at full amount and
 * shows the message in a long toast. Unlike the success path, the sheet stays open so another code
 * can be entered.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.widget.Toast;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import ph.vroomvroom.R;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import views.ViewUtils;

public final class PickupDeliveryPromoCodeErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        String message = (String) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        ResourceUtils.hideKeyboard(receiver.getHostActivity());
        receiver.isVerifyingPromo = false;
        // Each step reads promoCodeDialog afresh and checks it for null, so the handler still
        // completes when the sheet was never created or was cleared by onDestroyView.
        BottomSheetDialog dialog = receiver.promoCodeDialog;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        BottomSheetDialog buttonDialog = receiver.promoCodeDialog;
        if (buttonDialog != null) {
            BoldTextView saveButton = (BoldTextView) buttonDialog.findViewById(R.id.savePromoCodeButton);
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
        // Zero discount, zero percent and an empty promoCode make showPriceBreakdown hide the
        // promo row and show the gross price. For example, orderPrice 250 is shown as 250.
        receiver.promoDiscount = 0.0;
        receiver.promoPercent = 0.0F;
        receiver.promoCode = "";
        receiver.showPriceBreakdown(receiver.orderPrice,
                receiver.currencyCode.length() > 0 ? receiver.currencyCode : AppSettings.currencyCode,
                receiver.promoDiscount, receiver.promoPercent);
        // Run after promoCode is emptied so the icon leaves its active state.
        receiver.updatePromoIcon();
        Toast.makeText(receiver.requireContext(), message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

    public PickupDeliveryPromoCodeErrorHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleVerifyPickupDeliveryOrderPromoCodeError",
                "handleVerifyPickupDeliveryOrderPromoCodeError(Ljava/lang/String;)V", 0);
    }
}
