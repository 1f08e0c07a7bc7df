/*
 * Dispatches a view click to one of twelve fragment or dialog actions, chosen by the integer type
 * given at construction. The target is stored untyped and cast inside each branch to the class
 * that branch expects, so the type code and the target must be paired correctly or the click fails
 * with a ClassCastException. The branches dismiss dialogs or snackbars, open single-instance
 * dialogs, navigate, reset a screen to its loading state before re-requesting data, or start
 * view-model coroutines. Several branches ignore repeated taps by checking a flag on the target
 * and setting it before doing any work.
 */
package app.ui.click;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import app.prefs.ResourceUtils;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.delivery.client.features.Main.Main.Profile.OrdersHistory.View.OrdersHistoryFragment;
import app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View.EditEmailDialog;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog;
import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;
import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.Start.View.StartFragment;

import app.model.PaymentCardInfoModel;
import app.model.ServiceModel;
import app.model.ServiceSettingModel;

import app.orderdetails.photo.UploadServicePhoto;
import app.orderdetails.photo.UploadServicePhotoViewModel;

import app.ui.listeners2.DeferredTask;

import com.google.android.material.snackbar.Snackbar;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import editemail.EditEmailCoroutine;
import editemail.EmailViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import navigation.FragmentUtils;

import ordersHistory.viewmodel.OrdersHistoryViewModel;

import app.util.Checks;
import ph.vroomvroom.R;

import views.ViewUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 10 pick specific actions, and any other value runs the sign-in
     * navigation at the bottom of the switch.
     */
    public final int type;
    /**
     * Receiver of the action; kept as Object and cast per branch, so one listener class can serve
     * many screens.
     */
    public final Object target;

    /**
     * Accepts any Fragment, but only the classes cast to in onClick are usable, and which class is
     * required depends on type.
     */
    public ActionClickListener(Fragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        // Each branch casts target first; for example type 3 with a SettingFragment target throws
        // ClassCastException before any view is touched.
        switch (type) {
            case 0:
                // Type 0 dismisses the dialog's snackbar if one is held; with no snackbar the
                // click does nothing.
                BaseDialogFragment baseDialog = (BaseDialogFragment) obj;
                int dialogDefault = BaseDialogFragment.DEFAULT_VALUE;
                Checks.checkParameter(baseDialog, "this$0");
                Snackbar snackbar = baseDialog.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                    return;
                }
                return;
            case 1:
                BaseSelectAddressFragment selectAddressFragment = (BaseSelectAddressFragment) obj;
                Checks.checkParameter(selectAddressFragment, "this$0");
                // Any search dialog already open is dismissed and cleared first, so repeated taps
                // replace the dialog rather than stacking several; dismissAllowingStateLoss also
                // works after the fragment's state has been saved.
                DialogFragment dialogFragment = selectAddressFragment.getSearchDialog();
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                    selectAddressFragment.setSearchDialog(null);
                }
                int addressType = selectAddressFragment.getAddressType();
                SearchAddressDialog searchAddressDialog = new SearchAddressDialog(addressType, selectAddressFragment);
                // The new dialog is stored on the fragment before it is shown, so the next tap
                // finds it through getSearchDialog and dismisses it.
                selectAddressFragment.setSearchDialog(searchAddressDialog);
                searchAddressDialog.show(selectAddressFragment.getChildFragmentManager(), "");
                return;
            case 2:
                AddressBookAddressFragment addressFragment = (AddressBookAddressFragment) obj;
                int addressBookDefault = AddressBookAddressFragment.DEFAULT_VALUE;
                Checks.checkParameter(addressFragment, "this$0");
                // Type 2 leaves the address screen and asks the host activity, which must be a
                // MainActivity, to slide the map out; DeferredTask code 1 is then posted to run
                // 150 ms later, after these steps.
                FragmentKt.findNavController(addressFragment).popBackStack();
                ((MainActivity) addressFragment.getHostActivity()).slideOutMap();
                ResourceUtils.instance.postDelayed(new DeferredTask(addressFragment, 1), 150L);
                return;
            case 3:
                OrdersHistoryFragment historyFragment = (OrdersHistoryFragment) obj;
                int historyDefault = OrdersHistoryFragment.DEFAULT_STATE;
                Checks.checkParameter(historyFragment, "this$0");
                // Type 3 retries loading: the progress view is shown and the list, the error
                // panel, the create-order text, the no-order text and the box image are hidden
                // first, leaving only the spinner visible while the request runs.
                RadialProgressView radialProgressView = (RadialProgressView) historyFragment.findCachedView(R.id.ordersProgressBar);
                Checks.checkExpression(radialProgressView, "ordersProgressBar");
                ViewUtils.show(radialProgressView);
                AnimatedRecyclerView animatedRecyclerView = (AnimatedRecyclerView) historyFragment.findCachedView(R.id.ordersRcy);
                Checks.checkExpression(animatedRecyclerView, "ordersRcy");
                ViewUtils.hide(animatedRecyclerView);
                ConstraintLayout constraintLayout = (ConstraintLayout) historyFragment.findCachedView(R.id.parentError);
                Checks.checkExpression(constraintLayout, "parentError");
                ViewUtils.hide(constraintLayout);
                SimpleTextView simpleTextView = (SimpleTextView) historyFragment.findCachedView(R.id.createNewOrderTextView);
                Checks.checkExpression(simpleTextView, "createNewOrderTextView");
                ViewUtils.hide(simpleTextView);
                BoldTextView boldTextView = (BoldTextView) historyFragment.findCachedView(R.id.noOrderTextView);
                Checks.checkExpression(boldTextView, "noOrderTextView");
                ViewUtils.hide(boldTextView);
                AppCompatImageView appCompatImageView = (AppCompatImageView) historyFragment.findCachedView(R.id.boxImageView);
                Checks.checkExpression(appCompatImageView, "boxImageView");
                ViewUtils.hide(appCompatImageView);
                OrdersHistoryViewModel ordersHistoryViewModel = historyFragment.viewModel;
                if (ordersHistoryViewModel != null) {
                    // Requests the page number held in historyFragment.page, not necessarily the
                    // first page; with no view model nothing is requested and the spinner stays
                    // visible.
                    ordersHistoryViewModel.getOrders(historyFragment.page);
                    return;
                }
                return;
            case 4:
                EditEmailDialog emailDialog = (EditEmailDialog) obj;
                int emailDefault = EditEmailDialog.NO_FLAGS;
                Checks.checkParameter(emailDialog, "this$0");
                // Type 4: isSaving blocks double submits; it is set before the coroutine starts,
                // so a second tap during the save returns at this check.
                if (!emailDialog.isSaving) {
                    emailDialog.setSaving(true);
                    EmailViewModel emailViewModel = emailDialog.viewModel;
                    if (emailViewModel != null) {
                        // The email is read from the edit text at click time, so whatever the user
                        // typed last is what gets sent.
                        String email = String.valueOf(((SimpleEditText) emailDialog.getCachedView(R.id.emailEditText)).getText());
                        // EditEmailCoroutine runs in the view model's scope with default start, so
                        // it is scheduled immediately and is cancelled when the view model is
                        // cleared, not when this dialog closes.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(emailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new EditEmailCoroutine(emailViewModel, email).invoke(continuation));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                SettingFragment settingFragment = (SettingFragment) obj;
                int settingDefault = SettingFragment.DEFAULT_VALUE;
                Checks.checkParameter(settingFragment, "this$0");
                Fragment fragment = settingFragment.editEmailDialog;
                // Type 5 opens a new email dialog only when none exists or the previous one is no
                // longer visible, so a double tap cannot show two.
                if (fragment == null || !fragment.isVisible()) {
                    EditEmailDialog newEmailDialog = new EditEmailDialog(settingFragment);
                    // Stored before show so the visibility check above sees this dialog on the
                    // next tap.
                    settingFragment.editEmailDialog = newEmailDialog;
                    newEmailDialog.show(settingFragment.getChildFragmentManager(), "");
                    return;
                }
                return;
            case 6:
                ProfileFragment profileFragment = (ProfileFragment) obj;
                int profileDefault = ProfileFragment.DEFAULT_CODE;
                Checks.checkParameter(profileFragment, "this$0");
                // Type 6 delegates to the profile menu handler with the key "AboutUs".
                profileFragment.handleMenuItem("AboutUs");
                return;
            case 7:
                NewOrderFragment newOrderFragment = (NewOrderFragment) obj;
                int orderDefault = NewOrderFragment.defaultIndex;
                Checks.checkParameter(newOrderFragment, "this$0");
                // Type 7 is ignored while the price is still loading, and while a payment dialog
                // from an earlier tap is still visible.
                if (!newOrderFragment.isPriceLoading) {
                    Fragment currentDialog = newOrderFragment.paymentMethodDialog;
                    if (currentDialog == null || !currentDialog.isVisible()) {
                        String paymentType = newOrderFragment.selectedPaymentType;
                        PaymentCardInfoModel cardInfo = newOrderFragment.cardInfo;
                        // The dialog gets the price after the promo discount, e.g. a total of
                        // 250.0 with a 30.0 discount passes 220.0.
                        double price = newOrderFragment.totalPrice - newOrderFragment.promoDiscount;
                        ServiceModel serviceModel = newOrderFragment.service;
                        Boolean receiverCashActive;
                        ServiceSettingModel serviceSetting;
                        // Both service flags are read through the service and its setting; if
                        // either is missing the flag stays null, and a null Boolean cannot be
                        // unboxed, so this branch needs a service with its setting loaded.
                        if (serviceModel != null && (serviceSetting = serviceModel.getSetting()) != null) {
                            receiverCashActive = serviceSetting.getEnableReceiverCash();
                        } else {
                            receiverCashActive = null;
                        }
                        Checks.checkNotNull(receiverCashActive);
                        boolean receiverCash = receiverCashActive;
                        ServiceModel currentService = newOrderFragment.service;
                        Boolean cashBySenderActive = null;
                        if (currentService != null) {
                            ServiceSettingModel currentSetting = currentService.getSetting();
                            if (currentSetting != null) {
                                cashBySenderActive = currentSetting.getCashBySenderActive();
                            }
                        }
                        Checks.checkNotNull(cashBySenderActive);
                        boolean cashBySender = cashBySenderActive;
                        PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(true, "", "", paymentType, cardInfo, price, newOrderFragment, receiverCash, cashBySender, null);
                        // Stored before show so the visibility check above blocks a second dialog
                        // while this one is open.
                        newOrderFragment.paymentMethodDialog = paymentMethodDialog;
                        paymentMethodDialog.show(newOrderFragment.getChildFragmentManager(), "");
                        return;
                    }
                    return;
                }
                return;
            case 8:
                ChatFragment chatFragment = (ChatFragment) obj;
                int chatDefault = ChatFragment.reservedZero;
                Checks.checkParameter(chatFragment, "this$0");
                // Type 8 closes the chat.
                chatFragment.dismiss();
                return;
            case 9:
                UploadServicePhotoDialog photoDialog = (UploadServicePhotoDialog) obj;
                int photoDefault = UploadServicePhotoDialog.initialPosition;
                Checks.checkParameter(photoDialog, "this$0");
                // Type 9 uploads only when isSaving is set and no upload is loading;
                // setLoading(true) before the launch makes repeated taps stop at this check.
                if (photoDialog.isSaving && !photoDialog.isLoading) {
                    photoDialog.setLoading(true);
                    UploadServicePhotoViewModel uploadServicePhotoViewModel = photoDialog.viewModel;
                    if (uploadServicePhotoViewModel != null) {
                        String orderId = photoDialog.orderId;
                        Bitmap bitmap = photoDialog.photoBitmap;
                        // photoBitmap must be present by now, and orderId is checked as well,
                        // before both are captured by the coroutine.
                        Checks.checkNotNull(bitmap);
                        Checks.checkParameter(orderId, "orderId");
                        // UploadServicePhoto runs in the view model's scope, so it is not tied to
                        // this dialog's lifetime.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(uploadServicePhotoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UploadServicePhoto(uploadServicePhotoViewModel, orderId, bitmap).run(continuation));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                PaymentMethodDialog paymentDialog = (PaymentMethodDialog) obj;
                int paymentDefault = PaymentMethodDialog.DEFAULT_INDEX;
                Checks.checkParameter(paymentDialog, "this$0");
                // Type 10 closes the payment dialog, even after its state has been saved.
                paymentDialog.dismissAllowingStateLoss();
                return;
            default:
                // Default: every other type, including negatives and values above 10, navigates
                // from the start screen to sign-in through FragmentUtils with the start
                // destination id, the action id and no arguments.
                StartFragment startFragment = (StartFragment) obj;
                Checks.checkParameter(startFragment, "this$0");
                FragmentUtils.navigate(FragmentKt.findNavController(startFragment), R.id.startFragment, R.id.action_startFragment_to_signInFragment, null);
                return;
        }
    }
}
