/*
 * A second shared click handler built the same way: an owner screen plus an integer type, with
 * onClick switching on the type, casting the owner and running one action. The actions include
 * clearing a time range, dismissing a list dialog, reloading orders, saving an address book entry
 * through a view-model coroutine, and opening the edit-name dialog. Others place an order from the
 * schedule screen, open the add-address screen with the current stops, pop back, or go to sign-up.
 * Guards on owner flags such as saving, isSubmitting and isCalculatingPrice make repeated taps
 * harmless; most cases set such a flag or store a dialog reference before the async work or dialog
 * shows. Any type from 12 up, or below 0, falls to the default case, which treats the owner as the
 * start screen.
 */
package gallery;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Utils.Gallery.CropDialog;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.Widget.TimePicker.View.TimePickerBottomSheetDialog;
import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.delivery.client.core.parents.DialogFragmentList;
import app.delivery.client.features.Main.Main.Orders.View.OrdersFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.delivery.client.features.Main.Main.Profile.Setting.EditName.View.EditNameDialog;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.start.NewPassword.View.NewPasswordFragment;
import app.delivery.client.features.start.Start.View.StartFragment;

import app.model.AddressBookModel;
import app.model.NewOrderAddressModel;
import app.model.ServiceModel;
import app.model.ServiceSettingModel;
import app.model.VehicleTypeModel;
import app.addressbook.AddAddressSuspendLambdaKt;
import app.addressbook.AddressBookViewModel;
import app.addressbook.EditAddressSuspendLambdaKt;
import app.neworder.NewOrderViewModel;
import kotlin.text.StringsKt;

import callbacks.RangeListener;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import navigation.FragmentUtils;
import orders.OrdersViewModel;
import views.ViewUtils;

import ph.vroomvroom.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class EditNameClickListener implements View.OnClickListener {
    // selects which owner action this listener performs
    public final int type;
    /**
     * Cast per case, so its runtime class must match the case selected by type; a mismatch throws
     * ClassCastException when clicked.
     */
    public final Object owner;

    public EditNameClickListener(Fragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        // Stays empty for case 5 unless the phone field holds non-blank text.
        String phoneNumber = "";
        switch (type) {
            case 0:
                CropDialog cropDialog = (CropDialog) this.owner;
                Intrinsics.checkNotNullParameter(cropDialog, "this$0");
                cropDialog.updateModeVisibility(1);
                return;
            case 1:
                TimePickerBottomSheetDialog timePickerDialog = (TimePickerBottomSheetDialog) this.owner;
                Intrinsics.checkNotNullParameter(timePickerDialog, "this$0");
                RangeListener rangeListener = timePickerDialog.scheduleData;
                if (rangeListener != null) {
                    // Reports a cleared range as zero start and end with the true flag, in
                    // contrast to the confirm path in BackClickListener, which sends parsed times
                    // and false.
                    rangeListener.onRangeChanged(0L, 0L, timePickerDialog.intervalCount, true);
                }
                timePickerDialog.dismiss();
                return;
            case 2:
                BaseSelectAddressFragment selectAddressFragment = (BaseSelectAddressFragment) this.owner;
                int selectAddressMode = BaseSelectAddressFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(selectAddressFragment, "this$0");
                boolean hasNoAddress = true;
                // Opens the details sheet only when an address is already shown.
                if (((SimpleTextView) selectAddressFragment.requireView().findViewById(R.id.addressValueTextView)).getText().toString().length() != 0) {
                    hasNoAddress = false;
                }
                if (hasNoAddress) {
                    return;
                }
                selectAddressFragment.showAddressDetailsSheet();
                return;
            case 3:
                DialogFragmentList dialogFragmentList = (DialogFragmentList) this.owner;
                int dialogListValue = DialogFragmentList.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialogFragmentList, "this$0");
                dialogFragmentList.dismiss();
                return;
            case 4:
                OrdersFragment ordersFragment = (OrdersFragment) this.owner;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                // The loading indicator is shown first. The orders request is made only when
                // viewModel is set.
                ordersFragment.showLoading();
                OrdersViewModel ordersViewModel = ordersFragment.viewModel;
                if (ordersViewModel == null) {
                    return;
                }
                ordersViewModel.getOrders();
                return;
            case 5:
                AddressBookAddressDetailsBottomSheet detailsSheet = (AddressBookAddressDetailsBottomSheet) this.owner;
                int detailsFlags = AddressBookAddressDetailsBottomSheet.defaultFlags;
                Intrinsics.checkNotNullParameter(detailsSheet, "this$0");
                // Does nothing without a loaded address or while a save is running.
                // setSaving(true) comes before the launch so that a second tap during the save
                // returns here.
                if (detailsSheet.address == null || detailsSheet.saving) {
                    return;
                }
                detailsSheet.setSaving(true);
                AddressBookModel currentAddress = detailsSheet.address;
                Intrinsics.checkNotNull(currentAddress);
                String id = currentAddress.getId();
                // Each text field is read with String.valueOf and trimmed, so surrounding spaces
                // never reach the saved model.
                String title = StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.titleEditText)).getText())).toString();
                AddressBookModel addressSource = detailsSheet.address;
                Intrinsics.checkNotNull(addressSource);
                String address = addressSource.getAddress();
                AddressBookModel coordinatesSource = detailsSheet.address;
                Intrinsics.checkNotNull(coordinatesSource);
                Double[] coordinates = coordinatesSource.getCoordinates();
                String block = StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.blockEditText)).getText())).toString();
                String note = StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.noteEditText)).getText())).toString();
                String floor = StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.floorEditText)).getText())).toString();
                String room = StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.roomEditText)).getText())).toString();
                AddressBookModel placeSource = detailsSheet.address;
                Intrinsics.checkNotNull(placeSource);
                String placeId = placeSource.getPlaceId();
                String fullName = StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.fullNameEditText)).getText())).toString();
                boolean hasPhone = true;
                // The phone text is trimmed before its length is tested, so a field of only spaces
                // counts as empty. Otherwise the number is taken from the country code picker's
                // full number rather than from the raw field.
                if (StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.phonenumberEditText)).getText())).toString().length() <= 0) {
                    hasPhone = false;
                }
                if (hasPhone) {
                    phoneNumber = ((CountryCodePicker) detailsSheet.findCachedView(R.id.countryCodeCodePicker)).getFullNumber();
                }
                Intrinsics.checkNotNullExpressionValue(phoneNumber, "if (phonenumberEditText.…Picker.fullNumber else \"\"");
                // id, address, coordinates and placeId are copied from the stored address; every
                // other field comes from the form, with email as the last argument.
                AddressBookModel editedAddress = new AddressBookModel(id, title, address, coordinates, block, note, floor, room, placeId, fullName, phoneNumber, StringsKt.trim(String.valueOf(((SimpleEditText) detailsSheet.findCachedView(R.id.emailEditText)).getText())).toString());
                // Only the exact mode "add" creates a new entry. Any other mode, including null,
                // which areEqual handles, edits the existing entry.
                if (Intrinsics.areEqual(detailsSheet.mode, "add")) {
                    AddressBookViewModel addViewModel = detailsSheet.viewModel;
                    if (addViewModel == null) {
                        return;
                    }
                    // Launched in the view model's own scope, so the add keeps running under that
                    // view model's lifetime rather than the sheet's.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(addViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddAddressSuspendLambdaKt.runAddAddress(addViewModel, editedAddress, continuation));
                    return;
                }
                AddressBookViewModel editViewModel = detailsSheet.viewModel;
                if (editViewModel == null) {
                    return;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(editViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EditAddressSuspendLambdaKt.runEditAddress(editViewModel, editedAddress, continuation));
                return;
            case 6:
                AddressBookAddressFragment addressBookAddressFragment = (AddressBookAddressFragment) this.owner;
                int addressBookAddressInit = AddressBookAddressFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addressBookAddressFragment, "this$0");
                addressBookAddressFragment.openDetailsSheet();
                return;
            case 7:
                SettingFragment settingFragment = (SettingFragment) this.owner;
                int settingZero = SettingFragment.ZERO;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                Fragment currentEditDialog = settingFragment.editNameDialog;
                // A new dialog is created only when none exists or the previous one is not
                // visible. The reference is stored so that the next tap can see it.
                if (currentEditDialog == null || !currentEditDialog.isVisible()) {
                    EditNameDialog editNameDialog = new EditNameDialog(settingFragment);
                    settingFragment.editNameDialog = editNameDialog;
                    editNameDialog.show(settingFragment.getChildFragmentManager(), "");
                    return;
                }
                return;
            case 8:
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                int profileCode = ProfileFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Same handler as BackClickListener type 6, with the "Rate" item.
                profileFragment.handleMenuItem("Rate");
                return;
            case 9:
                ScheduleFragment scheduleFragment = (ScheduleFragment) this.owner;
                int scheduleCode = ScheduleFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(scheduleFragment, "this$0");
                // All four conditions must allow ordering: ordering enabled, with no submission,
                // price calculation or promo check in progress.
                if (!scheduleFragment.canOrder || scheduleFragment.isSubmitting || scheduleFragment.isCalculatingPrice || scheduleFragment.isVerifyingPromo) {
                    return;
                }
                // Set before the button changes and the request, so any tap until the flag is
                // cleared elsewhere stops at the guard above. The button text is then cleared, the
                // disabled background and white text are applied, and the progress spinner is
                // shown.
                scheduleFragment.isSubmitting = true;
                ((BoldTextView) scheduleFragment.findViewCached(R.id.orderButton)).setText("");
                BoldTextView disabledButton = (BoldTextView) scheduleFragment.findViewCached(R.id.orderButton);
                Intrinsics.checkNotNullExpressionValue(disabledButton, "orderButton");
                ViewUtils.setBackgroundRes(disabledButton, R.drawable.disable_btn_bg);
                BoldTextView whiteTextButton = (BoldTextView) scheduleFragment.findViewCached(R.id.orderButton);
                Intrinsics.checkNotNullExpressionValue(whiteTextButton, "orderButton");
                ViewUtils.setTextColorRes(whiteTextButton, R.color.white);
                RadialProgressView radialProgressView = (RadialProgressView) scheduleFragment.findViewCached(R.id.orderProgressBar);
                Intrinsics.checkNotNullExpressionValue(radialProgressView, "orderProgressBar");
                ViewUtils.show(radialProgressView);
                NewOrderViewModel newOrderViewModel = scheduleFragment.viewModel;
                if (newOrderViewModel == null) {
                    return;
                }
                String orderType = scheduleFragment.orderType;
                String vehicleTypeId = scheduleFragment.selectedVehicleTypeId;
                VehicleTypeModel vehicleType = null;
                // A vehicle type is sent only when an id is selected and the service enables
                // vehicle-type selection. With a non-empty id, a missing service or setting makes
                // checkNotNull throw NullPointerException.
                if (vehicleTypeId.length() > 0) {
                    ServiceModel vehicleService = scheduleFragment.service;
                    ServiceSettingModel vehicleSetting;
                    Boolean selectionActive = (vehicleService == null || (vehicleSetting = vehicleService.getSetting()) == null) ? null : vehicleSetting.getVehicleTypeSelectionActive();
                    Intrinsics.checkNotNull(selectionActive);
                    if (selectionActive.booleanValue()) {
                        vehicleType = scheduleFragment.vehicleType;
                    }
                }
                // clone gives a shallow copy: later changes to the fragment's list do not change
                // the list handed to createOrder, but the address objects are shared.
                ArrayList orderAddresses = (ArrayList) scheduleFragment.addresses.clone();
                ServiceModel orderService = scheduleFragment.service;
                // createOrder needs a service, so a missing one throws NullPointerException here,
                // after the button is already in its submitting state.
                Intrinsics.checkNotNull(orderService);
                newOrderViewModel.createOrder(orderType, vehicleTypeId, vehicleType, orderAddresses, orderService, scheduleFragment.paymentType, scheduleFragment.cardInfo, scheduleFragment.paymentProvider, scheduleFragment.promoCode, true, scheduleFragment.codAmount);
                return;
            case 10:
                NewOrderFragment newOrderFragment = (NewOrderFragment) this.owner;
                int newOrderIndex = NewOrderFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(newOrderFragment, "this$0");
                // Once isVehicleTypeLoaded is true, this button does nothing.
                if (newOrderFragment.isVehicleTypeLoaded) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // Collects each address's coordinates in list order. Gson then turns them into one
                // JSON array, so two stops give a two-element array.
                Iterator<NewOrderAddressModel> iterator = newOrderFragment.addresses.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(iterator.next().coordinates);
                }
                String addressesJson = new Gson().toJson(arrayList);
                // The new address's position equals the current count, so it goes after the
                // existing stops; with 3 stops, position is 3.
                int addressCount = newOrderFragment.addresses.size();
                // Stays null when the service or its setting is missing, and that null is still
                // put into the bundle under "isAddressDetailsActive".
                Object addressDetailsActive = null;
                ServiceModel newOrderService = newOrderFragment.service;
                ServiceSettingModel detailsSetting;
                if (newOrderService != null && (detailsSetting = newOrderService.getSetting()) != null) {
                    addressDetailsActive = detailsSetting.getAddressDetailsActive();
                }
                Bundle bundleOf = BundleKt.bundleOf(new Pair("addressesCoor", addressesJson), new Pair("addressType", 11), new Pair("position", Integer.valueOf(addressCount)), new Pair("from", "add"), new Pair("isAddressDetailsActive", addressDetailsActive));
                FragmentUtils.navigate(FragmentKt.findNavController(newOrderFragment), R.id.newOrderFragment, R.id.action_newOrderFragment_to_addEditAddressFragment, bundleOf);
                return;
            case 11:
                NewPasswordFragment newPasswordFragment = (NewPasswordFragment) this.owner;
                int newPasswordArg = NewPasswordFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(newPasswordFragment, "this$0");
                FragmentKt.findNavController(newPasswordFragment).popBackStack();
                return;
            default:
                StartFragment startFragment = (StartFragment) this.owner;
                Intrinsics.checkNotNullParameter(startFragment, "this$0");
                // Any type not matched above opens sign-up with "from" set to "normal".
                Bundle signUpBundle = BundleKt.bundleOf(new Pair("from", "normal"));
                FragmentUtils.navigate(FragmentKt.findNavController(startFragment), R.id.startFragment, R.id.action_startFragment_to_signUpFragment, signUpBundle);
                return;
        }
    }

}
