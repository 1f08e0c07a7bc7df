/*
 * Reacts to the view model's getOndemandOrderError stream, as wired in
 * ScheduleFragment.onViewCreated, by ending the submit state on the schedule screen. Unless a
 * payment dialog is already showing, it then opens a PaymentMethodDialog so the user can choose
 * another way to pay. The emitted value is ignored, and every input comes from the bound
 * fragment's public fields.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;

import kotlin.jvm.functions.Function1;

import gallery.ScheduleViewBinderKt;
import gallery.ScheduleViewLookupKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import app.model.PaymentCardInfoModel;
import app.model.ServiceModel;
import app.model.ServiceSettingModel;

import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import views.ViewUtils;

/**
 * Function reference bound to one ScheduleFragment. The name and signature passed to the
 * constructor are reference metadata only, and all behaviour lives in invoke.
 */
public final class ClientLowBalanceHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        // Clearing isSubmitting lets ScheduleFragment.isLoading report false once the price and
        // promo flags are also clear.
        receiver.isSubmitting = false;
        ViewUtils.hide((RadialProgressView) receiver.findViewCached(R.id.orderProgressBar));
        // The lookup helpers get the secondary background drawable and secondary text colour,
        // which is the same pair updateOrderButton uses when ordering is possible. The label then
        // goes back to the schedule-order text.
        BoldTextView orderButton = (BoldTextView) receiver.findViewCached(R.id.orderButton);
        BoldTextView orderButtonView = (BoldTextView) ScheduleViewLookupKt.findScheduleView(orderButton,
                "orderButton", orderButton, R.drawable.secondary_btn_bg, receiver, R.id.orderButton);
        TextView orderButtonText = (BoldTextView) ScheduleViewBinderKt.findScheduleView(orderButtonView,
                "orderButton", orderButtonView, R.color.secondaryTextColor, receiver, R.id.orderButton);
        orderButtonText.setText(ResourceUtils.getString(receiver.requireContext(), R.string.scheduleOrder));
        Fragment paymentDialog = receiver.paymentDialog;
        // A dialog that is already visible is left alone, so repeated errors don't stack dialogs.
        // A dismissed or never-created one is replaced.
        if (paymentDialog == null || !paymentDialog.isVisible()) {
            String paymentType = receiver.paymentType;
            PaymentCardInfoModel cardInfo = receiver.cardInfo;
            // The dialog is given the net charge. For example, orderPrice 250 and promoDiscount 50
            // give 200.
            double chargePrice = receiver.orderPrice - receiver.promoDiscount;
            ServiceModel service = receiver.service;
            Boolean receiverCash;
            ServiceSettingModel setting;
            if (service != null && (setting = service.getSetting()) != null) {
                receiverCash = setting.getEnableReceiverCash();
            } else {
                receiverCash = null;
            }
            // Boolean.TRUE.equals turns a missing service, setting or flag into false, so both
            // payment options default to off.
            boolean canUseBalance = Boolean.TRUE.equals(receiverCash);
            Boolean cashBySender = null;
            ServiceModel currentService = receiver.service;
            if (currentService != null) {
                ServiceSettingModel currentSetting = currentService.getSetting();
                if (currentSetting != null) {
                    cashBySender = currentSetting.getCashBySenderActive();
                }
            }
            boolean canUseCash = Boolean.TRUE.equals(cashBySender);
            // The new dialog is kept in the fragment field so that a later call can test
            // isVisible, onActivityResult can forward results to it, and onDestroyView can dismiss
            // it.
            receiver.paymentDialog = new PaymentMethodDialog(true, "", "", paymentType, cardInfo, chargePrice,
                    receiver, canUseBalance, canUseCash, null);
            receiver.paymentDialog.show(receiver.getChildFragmentManager(), "");
        }
        return Unit.INSTANCE;
    }

    public ClientLowBalanceHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleClientLowBalance",
                "handleClientLowBalance(Ljava/lang/String;)V", 0);
    }
}
