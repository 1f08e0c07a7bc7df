/*
 * Handles view clicks by switching on an integer type fixed at construction; the target is an
 * arbitrary Object that each branch casts to its own class. Two branches take non-fragment
 * targets: a Function0 callback and a Kotlin ObjectRef holding a ConfirmDialog. The type must
 * match the class its branch casts to. The heavier branches submit a new order and confirm a
 * payment-method choice; both read state fields on the target, set a busy flag before calling the
 * view model, and build request data from the target's lists and AppSettings.pendingOrders.
 */
package app.ui.click;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import app.balance.PaymentViewModel;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;
import app.delivery.client.features.Main.Main.Profile.OrdersHistory.View.OrdersHistoryFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleGuideBottomSheetDialog;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;
import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.ChangeLanguage.View.LanguageDialogFragment;
import app.delivery.client.features.start.Start.View.StartFragment;

import app.model.PaymentCardInfoModel;
import app.model.ServiceModel;
import app.model.VehicleTypeModel;

import app.neworder.NewOrderViewModel;

import callbacks.RequestListener;

import dialogs.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.util.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;
import ph.vroomvroom.R;

import uploadphoto.PhotoCallback;

import views.ViewUtils;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 10 pick specific actions, and every other value opens the language
     * dialog.
     */
    public final int type;
    public final Object target;

    /**
     * target may be a fragment, a dialog, a callback or a reference holder; nothing is checked
     * until onClick casts it.
     */
    public DialogClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                // Type 0 simply runs the stored callback, so any screen can reuse this listener
                // for a plain action.
                Function0 action = (Function0) this.target;
                int actionDefault = BaseDialogFragment.DEFAULT_VALUE;
                Checks.checkParameter(action, "$action");
                action.invoke();
                return;
            case 1:
                BaseSelectAddressFragment selectAddressFragment = (BaseSelectAddressFragment) this.target;
                Checks.checkParameter(selectAddressFragment, "this$0");
                // Type 1 navigates back and slides the map out of the host activity before any pin
                // work is scheduled.
                FragmentKt.findNavController(selectAddressFragment).popBackStack();
                selectAddressFragment.getHostActivity().slideOutMap();
                // The delayed FragmentPinTask is posted only if all three pin image views are
                // found; requireView throws IllegalStateException when the fragment has no view,
                // so this must run while the view exists.
                if (((AppCompatImageView) selectAddressFragment.requireView().findViewById(R.id.pinImageView)) != null && ((AppCompatImageView) selectAddressFragment.requireView().findViewById(R.id.pinPointImageView)) != null && ((AppCompatImageView) selectAddressFragment.requireView().findViewById(R.id.pinMovingPointImageView)) != null) {
                    ResourceUtils.instance.postDelayed(new FragmentPinTask(selectAddressFragment, 0), 150L);
                    return;
                }
                return;
            case 2:
                AddBalanceDialog addBalanceDialog = (AddBalanceDialog) this.target;
                int balanceDefault = AddBalanceDialog.DEFAULT_INDEX;
                Checks.checkParameter(addBalanceDialog, "this$0");
                // Type 2 closes the balance dialog's confirm dialog if one is held.
                AppCompatDialog confirmDialog = addBalanceDialog.confirmDialog;
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    return;
                }
                return;
            case 3:
                // Type 3 reads the ConfirmDialog from the shared reference at click time, so a
                // dialog assigned to it after this listener was created is still the one
                // dismissed.
                ObjectRef dialogRef = (ObjectRef) this.target;
                int bookDefault = AddressBookFragment.DEFAULT_FLAG;
                Checks.checkParameter(dialogRef, "$dialog");
                ConfirmDialog refDialog = (ConfirmDialog) dialogRef.element;
                if (refDialog != null) {
                    refDialog.dismiss();
                    return;
                }
                return;
            case 4:
                OrdersHistoryFragment historyFragment = (OrdersHistoryFragment) this.target;
                int historyDefault = OrdersHistoryFragment.DEFAULT_STATE;
                Checks.checkParameter(historyFragment, "this$0");
                // Type 4 just navigates back.
                FragmentKt.findNavController(historyFragment).popBackStack();
                return;
            case 5:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int profileDefault = ProfileFragment.DEFAULT_CODE;
                Checks.checkParameter(profileFragment, "this$0");
                // Type 5 passes the "SignOut" key to the profile menu handler.
                profileFragment.handleMenuItem("SignOut");
                return;
            case 6:
                ScheduleGuideBottomSheetDialog scheduleDialog = (ScheduleGuideBottomSheetDialog) this.target;
                Checks.checkParameter(scheduleDialog, "this$0");
                // Type 6 closes the bottom sheet.
                scheduleDialog.dismiss();
                return;
            case 7:
                NewOrderFragment orderFragment = (NewOrderFragment) this.target;
                int orderDefault = NewOrderFragment.defaultIndex;
                Checks.checkParameter(orderFragment, "this$0");
                // Type 7 submits only when ordering is enabled and no submit, price load or promo
                // check is running; isSubmitting is set first so a second tap is ignored.
                if (orderFragment.isOrderEnabled && !orderFragment.isSubmitting && !orderFragment.isPriceLoading && !orderFragment.isVerifyingPromo) {
                    orderFragment.isSubmitting = true;
                    ((BoldTextView) orderFragment.findCachedViewById(R.id.orderButton)).setText("");
                    BoldTextView boldTextView = (BoldTextView) orderFragment.findCachedViewById(R.id.orderButton);
                    Checks.checkExpression(boldTextView, "orderButton");
                    ViewUtils.setBackground(boldTextView, R.drawable.disable_btn_bg);
                    RadialProgressView radialProgressView = (RadialProgressView) orderFragment.findCachedViewById(R.id.orderProgressBar);
                    Checks.checkExpression(radialProgressView, "orderProgressBar");
                    ViewUtils.show(radialProgressView);
                    NewOrderViewModel newOrderViewModel = orderFragment.viewModel;
                    if (newOrderViewModel != null) {
                        String orderRef = orderFragment.orderType;
                        String vehicleTypeId = orderFragment.selectedVehicleTypeId;
                        VehicleTypeModel vehicleTypeModel = null;
                        ServiceModel selectedService;
                        // A vehicle type is resolved only when an id is selected, a service exists
                        // and its setting has vehicle type selection active; otherwise null is
                        // sent.
                        if ((vehicleTypeId.length() > 0 ? 1 : 0) != 0 && (selectedService = orderFragment.service) != null && selectedService.getSetting().getVehicleTypeSelectionActive()) {
                            // Linear search for the selected id; if no entry matches,
                            // NoSuchElementException is thrown, so the selected id must be one of
                            // vehicleTypes.
                            Iterator<VehicleTypeModel> it = orderFragment.vehicleTypes.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                VehicleTypeModel next = it.next();
                                if (Checks.areEqual(next.getId(), orderFragment.selectedVehicleTypeId)) {
                                    // Sends a copy of the matching entry, not the list element
                                    // itself.
                                    vehicleTypeModel = VehicleTypeModel.copy$default(next, null, null, null, null, 15);
                                    break;
                                }
                            }
                        }
                        VehicleTypeModel selectedVehicleType = vehicleTypeModel;
                        // ArrayList.clone is shallow: the list is new, so later edits to the
                        // fragment's addresses do not change what was sent, but the elements
                        // themselves are shared.
                        ArrayList selectedOptions = (ArrayList) orderFragment.addresses.clone();
                        ServiceModel service = orderFragment.service;
                        // service must be set by now; the vehicle type check above also reads it.
                        Checks.checkNotNull(service);
                        String paymentType = orderFragment.selectedPaymentType;
                        PaymentCardInfoModel cardInfo = orderFragment.cardInfo;
                        // Passes both the raw selected id and the resolved copy, plus the payment,
                        // promo and codAmount values held on the fragment.
                        newOrderViewModel.createOrder(orderRef, vehicleTypeId, selectedVehicleType, selectedOptions, service, paymentType, cardInfo, orderFragment.paymentProvider, orderFragment.promoCode, false, orderFragment.codAmount);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                ChatFragment chatFragment = (ChatFragment) this.target;
                int chatDefault = ChatFragment.reservedZero;
                Checks.checkParameter(chatFragment, "this$0");
                ResourceUtils resourceUtils = ResourceUtils.instance;
                // Type 8 opens the dialer with driverPhone through the host activity.
                ResourceUtils.openDialer(chatFragment.getHostActivity(), chatFragment.driverPhone);
                return;
            case 9:
                UploadServicePhotoDialog photoDialog = (UploadServicePhotoDialog) this.target;
                int photoDefault = UploadServicePhotoDialog.initialPosition;
                Checks.checkParameter(photoDialog, "this$0");
                ((MainActivity) photoDialog.getHostActivity()).requestStoragePermission(new PhotoCallback(photoDialog));
                return;
            case 10:
                PaymentMethodDialog paymentDialog = (PaymentMethodDialog) this.target;
                int paymentDefault = PaymentMethodDialog.DEFAULT_INDEX;
                Checks.checkParameter(paymentDialog, "this$0");
                // Type 10 picks one of three outcomes. If the choice is unchanged and not "Card",
                // the dialog just closes; a "Card" choice never passes this test, so reselecting a
                // card always goes on to be applied.
                if (!Checks.areEqual(paymentDialog.currentPaymentType, "Card") && Checks.areEqual(paymentDialog.currentPaymentType, paymentDialog.initialPaymentType)) {
                    paymentDialog.dismissAllowingStateLoss();
                    return;
                } else if (Checks.areEqual(paymentDialog.currentPaymentType, "balance") && ((paymentDialog.orderPayment && paymentDialog.orderTotal > paymentDialog.balance) || (!paymentDialog.orderPayment && !Checks.areEqual(paymentDialog.initialPaymentType, "balance") && paymentDialog.orderTotal > paymentDialog.balance))) {
                    new AddBalanceDialog().show(paymentDialog.getChildFragmentManager(), "");
                    return;
                } else {
                    PaymentViewModel paymentViewModel = paymentDialog.viewModel;
                    if (paymentViewModel != null) {
                        // A wallet info reload is requested before the choice is applied, on both
                        // the order and the non-order paths.
                        paymentViewModel.loadWalletInfo();
                    }
                    // For order payment the choice is handed back through orderInfo and the dialog
                    // closes; no view-model payment call is made.
                    if (paymentDialog.orderPayment) {
                        if (Checks.areEqual(paymentDialog.currentPaymentType, "Card")) {
                            RequestListener requestListener = paymentDialog.orderInfo;
                            if (requestListener != null) {
                                String orderType = paymentDialog.orderType;
                                // The chosen card is the first entry in AppSettings.pendingOrders
                                // whose card id equals selectedId; at least one must match or
                                // get(0) throws IndexOutOfBoundsException.
                                Iterable cards = AppSettings.pendingOrders;
                                Checks.checkNotNull(cards);
                                ArrayList matchingCards = new ArrayList();
                                for (Object card : cards) {
                                    if (Checks.areEqual(((PaymentCardInfoModel) card).getCardId(), paymentDialog.selectedId)) {
                                        matchingCards.add(card);
                                    }
                                }
                                requestListener.onRequested(orderType, "Card", (PaymentCardInfoModel) matchingCards.get(0), "stripe");
                            }
                        } else {
                            RequestListener requestListener = paymentDialog.orderInfo;
                            if (requestListener != null) {
                                // Any non-card choice is reported through onRequestFailed with the
                                // order type and the chosen type.
                                requestListener.onRequestFailed(paymentDialog.orderType, paymentDialog.currentPaymentType);
                            }
                        }
                        paymentDialog.dismissAllowingStateLoss();
                        return;
                    } else if (paymentDialog.saving) {
                        return;
                    } else {
                        paymentDialog.setSaving(true);
                        if (Checks.areEqual(paymentDialog.currentPaymentType, "Card")) {
                            PaymentViewModel cardViewModel = paymentDialog.viewModel;
                            if (cardViewModel != null) {
                                String orderType = paymentDialog.orderType;
                                String orderId = paymentDialog.orderId;
                                String currentPaymentType = paymentDialog.currentPaymentType;
                                // Same first-match card lookup as the order path, so selectedId
                                // must name a card in pendingOrders.
                                Iterable cards = AppSettings.pendingOrders;
                                Checks.checkNotNull(cards);
                                ArrayList matchingCards = new ArrayList();
                                for (Object card : cards) {
                                    if (Checks.areEqual(((PaymentCardInfoModel) card).getCardId(), paymentDialog.selectedId)) {
                                        matchingCards.add(card);
                                    }
                                }
                                cardViewModel.changePaymentType(orderType, orderId, currentPaymentType, (PaymentCardInfoModel) matchingCards.get(0), "stripe");
                                return;
                            }
                            return;
                        }
                        PaymentViewModel otherViewModel = paymentDialog.viewModel;
                        if (otherViewModel != null) {
                            // Non-card types are sent with a null card and an empty string in
                            // place of "stripe".
                            otherViewModel.changePaymentType(paymentDialog.orderType, paymentDialog.orderId, paymentDialog.currentPaymentType, null, "");
                            return;
                        }
                        return;
                    }
                }
            // Every path in type 10 returns, so it never falls through into this branch.
            default:
                // Default: any other type opens the language dialog with the "fromStart" argument
                // in this fragment's child manager.
                StartFragment startFragment = (StartFragment) this.target;
                int startDefault = StartFragment.DEFAULT_VALUE;
                Checks.checkParameter(startFragment, "this$0");
                new LanguageDialogFragment("fromStart").show(startFragment.getChildFragmentManager(), "");
                return;
        }
    }
}
