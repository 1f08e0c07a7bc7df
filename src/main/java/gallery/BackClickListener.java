/*
 * A shared click handler: each instance pairs an owner screen with an integer type, and onClick
 * switches on that type, casts the owner to the class that case expects and runs one action on it.
 * The actions are dismissing a dialog, confirming a picked time interval, opening an address
 * details sheet, navigating, opening the payment method dialog, or saving a cash-on-delivery
 * amount. All state is read from and written to the owner; the listener itself holds only its two
 * final fields. Any type outside 0 to 9, negatives included, reaches the default case and is
 * treated as a receipt dialog.
 */
package gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Utils.Gallery.CropDialog;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.Widget.TimePicker.View.TimePickerBottomSheetDialog;
import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.Main.OrderDetails.Events.View.EventsDialog;
import app.delivery.client.features.Main.OrderDetails.Receipt.View.ReceiptDialog;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;

import app.model.PaymentCardInfoModel;
import app.model.ServiceModel;
import app.model.ServiceSettingModel;
import app.prefs.ResourceUtils;
import kotlin.text.StringsKt;

import callbacks.RangeListener;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import navigation.FragmentUtils;

import ph.vroomvroom.R;

public final class BackClickListener implements View.OnClickListener {
    // selects which owner action this listener performs
    public final int type;
    /**
     * The screen the action runs on. It is stored as Object and cast inside each case, so its
     * runtime class must match the case picked by type, or the cast throws ClassCastException at
     * click time rather than at construction.
     */
    public final Object owner;

    /**
     * Nothing is checked here, so a mismatched fragment and type pair only fails on the first
     * click.
     */
    public BackClickListener(Fragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        // These defaults change only through the address-text checks in cases 2 and 3. Each of
        // those cases reads only its own flag.
        boolean isEmpty = false;
        boolean hasNoAddress = true;
        switch (type) {
            case 0:
                CropDialog cropDialog = (CropDialog) this.owner;
                // Throws if the owner is null, before any dialog call is made.
                Intrinsics.checkNotNullParameter(cropDialog, "this$0");
                cropDialog.dismissAllowingStateLoss();
                return;
            case 1:
                TimePickerBottomSheetDialog timePickerDialog = (TimePickerBottomSheetDialog) this.owner;
                Intrinsics.checkNotNullParameter(timePickerDialog, "this$0");
                // Uses the picker's current value as an index into its displayed labels. For
                // example, a value of 2 selects the third label.
                String displayedValues = ((NumberPicker) timePickerDialog.findViewCached(R.id.intervalsPicker)).getDisplayedValues()[((NumberPicker) timePickerDialog.findViewCached(R.id.intervalsPicker)).getValue()];
                Intrinsics.checkNotNullExpressionValue(displayedValues, "intervalsPicker.displaye…es[intervalsPicker.value]");
                // Split on every "-" with no limit. Parts 0 and 1 become the interval start and
                // end, so a label without a dash makes get(1) throw IndexOutOfBoundsException.
                List parts = StringsKt.split(displayedValues, new String[]{"-"}, false, 0);
                // Each half is trimmed and then joined to selectedDay with a space. This gives a
                // time such as "09:00" followed by the day, matching the "HH:mm dd/MM/yyyy"
                // pattern used on the next lines.
                String startText = StringsKt.trim(StringsKt.trim((String) parts.get(0)).toString() + ' ' + timePickerDialog.selectedDay).toString();
                String endText = StringsKt.trim(StringsKt.trim((String) parts.get(1)).toString() + ' ' + timePickerDialog.selectedDay).toString();
                // Both values are compared with System.currentTimeMillis below, so they are
                // handled as epoch milliseconds.
                long startMillis = timePickerDialog.getDate().parseDate(startText, "HH:mm dd/MM/yyyy");
                long endMillis = timePickerDialog.getDate().parseDate(endText, "HH:mm dd/MM/yyyy");
                // Only the end is tested. An interval that has already started but not finished is
                // accepted; one that ended in the past shows a message and leaves the dialog open.
                if (endMillis < System.currentTimeMillis()) {
                    Context toastContext = timePickerDialog.requireContext();
                    ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                    Context resourceContext = timePickerDialog.requireContext();
                    Intrinsics.checkNotNullExpressionValue(resourceContext, "requireContext()");
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(toastContext, ResourceUtils.getString(resourceContext, R.string.selectedIntervalInCorrect), 0).show();
                    return;
                }
                // With no listener set, the dialog still closes but reports nothing. The false
                // flag sets this apart from the clear action in EditNameClickListener, which sends
                // 0, 0 and true to the same listener.
                RangeListener rangeListener = timePickerDialog.scheduleData;
                if (rangeListener != null) {
                    rangeListener.onRangeChanged(startMillis, endMillis, timePickerDialog.intervalCount, false);
                }
                timePickerDialog.dismiss();
                return;
            case 2:
                BaseSelectAddressFragment selectAddressFragment = (BaseSelectAddressFragment) this.owner;
                int selectAddressMode = BaseSelectAddressFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(selectAddressFragment, "this$0");
                // The details sheet opens only when the address text view already shows some text.
                // Empty text makes the click do nothing.
                if (((SimpleTextView) selectAddressFragment.requireView().findViewById(R.id.addressValueTextView)).getText().toString().length() != 0) {
                    hasNoAddress = false;
                }
                if (hasNoAddress) {
                    return;
                }
                selectAddressFragment.showAddressDetailsSheet();
                return;
            case 3:
                AddressBookAddressFragment addressBookAddressFragment = (AddressBookAddressFragment) this.owner;
                int addressBookAddressInit = AddressBookAddressFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addressBookAddressFragment, "this$0");
                // Same empty-address guard as case 2, with the flag inverted.
                if (((SimpleTextView) addressBookAddressFragment.requireView().findViewById(R.id.addressValueTextView)).getText().toString().length() == 0) {
                    isEmpty = true;
                }
                if (isEmpty) {
                    return;
                }
                addressBookAddressFragment.openDetailsSheet();
                return;
            case 4:
                AddressBookFragment addressBookFragment = (AddressBookFragment) this.owner;
                int addressBookFlag = AddressBookFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addressBookFragment, "this$0");
                // The "type" argument set to "add" goes to the destination reached through the
                // add/edit action. The current destination id is passed to FragmentUtils.navigate
                // as well.
                Bundle bundleOf = BundleKt.bundleOf(new Pair("type", "add"));
                FragmentUtils.navigate(FragmentKt.findNavController(addressBookFragment), R.id.addressBookFragment, R.id.action_addressBookFragment_to_addEditAddressBookFragment, bundleOf);
                return;
            case 5:
                SettingFragment settingFragment = (SettingFragment) this.owner;
                int settingZero = SettingFragment.ZERO;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                FragmentKt.findNavController(settingFragment).popBackStack();
                return;
            case 6:
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                int profileCode = ProfileFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Same menu handler as EditNameClickListener type 8, but with the "Support" item.
                profileFragment.handleMenuItem("Support");
                return;
            case 7:
                ScheduleFragment scheduleFragment = (ScheduleFragment) this.owner;
                int scheduleCode = ScheduleFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(scheduleFragment, "this$0");
                // Clicks are ignored while a price is being calculated or while an earlier payment
                // dialog is still visible, so repeated taps do not stack dialogs.
                if (scheduleFragment.isCalculatingPrice) {
                    return;
                }
                Fragment currentPaymentDialog = scheduleFragment.paymentDialog;
                if (currentPaymentDialog != null && currentPaymentDialog.isVisible()) {
                    return;
                }
                String paymentType = scheduleFragment.paymentType;
                PaymentCardInfoModel paymentCardInfoModel = scheduleFragment.cardInfo;
                // The price shown is net of the promo, for example an order price of 150.0 minus a
                // discount of 20.0 gives 130.0.
                double price = scheduleFragment.orderPrice - scheduleFragment.promoDiscount;
                ServiceModel serviceModel = scheduleFragment.service;
                ServiceSettingModel receiverSetting;
                // Yields null when service or its setting is missing. checkNotNull then throws
                // NullPointerException, so both setting flags must be present before this dialog
                // can open.
                Boolean enableReceiverCash = (serviceModel == null || (receiverSetting = serviceModel.getSetting()) == null) ? null : receiverSetting.getEnableReceiverCash();
                Intrinsics.checkNotNull(enableReceiverCash);
                boolean receiverCashEnabled = enableReceiverCash.booleanValue();
                ServiceModel cashService = scheduleFragment.service;
                Boolean cashBySenderActive = null;
                ServiceSettingModel senderSetting;
                if (cashService != null && (senderSetting = cashService.getSetting()) != null) {
                    cashBySenderActive = senderSetting.getCashBySenderActive();
                }
                Intrinsics.checkNotNull(cashBySenderActive);
                boolean cashBySenderEnabled = cashBySenderActive.booleanValue();
                PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(true, "", "", paymentType, paymentCardInfoModel, price, scheduleFragment, receiverCashEnabled, cashBySenderEnabled, null);
                // The reference is stored before show so that the visibility guard above sees this
                // dialog on the next tap.
                scheduleFragment.paymentDialog = paymentMethodDialog;
                paymentMethodDialog.show(scheduleFragment.getChildFragmentManager(), "");
                return;
            case 8:
                NewOrderFragment newOrderFragment = (NewOrderFragment) this.owner;
                int newOrderIndex = NewOrderFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(newOrderFragment, "this$0");
                // Ignored while an order submission is in progress.
                if (newOrderFragment.isSubmitting) {
                    return;
                }
                AppCompatDialog codDialog = newOrderFragment.secondaryBottomSheet;
                SimpleEditText codEditText;
                // If the sheet or its field is missing, String.valueOf(null) stores the
                // four-character text "null" as codAmount.
                newOrderFragment.codAmount = String.valueOf((codDialog == null || (codEditText = (SimpleEditText) codDialog.findViewById(R.id.codEditText)) == null) ? null : codEditText.getText());
                AppCompatDialog sheetToDismiss = newOrderFragment.secondaryBottomSheet;
                if (sheetToDismiss != null) {
                    sheetToDismiss.dismiss();
                }
                // Runs after the sheet is dismissed and uses the codAmount just stored.
                newOrderFragment.updateCodAmount();
                return;
            case 9:
                EventsDialog eventsDialog = (EventsDialog) this.owner;
                int eventsValue = EventsDialog.DEFAULT_VALUE3;
                Intrinsics.checkNotNullParameter(eventsDialog, "this$0");
                eventsDialog.dismissAllowingStateLoss();
                return;
            default:
                // Reached by every type other than 0 through 9.
                ReceiptDialog receiptDialog = (ReceiptDialog) this.owner;
                int receiptPosition = ReceiptDialog.initialPosition;
                Intrinsics.checkNotNullParameter(receiptDialog, "this$0");
                receiptDialog.dismissAllowingStateLoss();
                return;
        }
    }

}
