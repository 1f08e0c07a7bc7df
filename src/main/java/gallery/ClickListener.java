/*
 * Serves as one shared click handler for many screens: the constructor stores an integer action
 * code and the screen object, and onClick switches on the code, casts the stored object to the
 * screen type that case expects and runs that screen's behaviour. Some cases only change local UI,
 * such as flipping the camera, dismissing a snackbar or dialog, popping navigation or sharing a
 * link. Others are guarded submissions that set a busy flag on the screen and then launch a
 * coroutine in that screen's view model scope. Those cases return early when the screen is already
 * busy, input is incomplete or the view model is null, so repeated taps do not start duplicate
 * requests. The action code and the target's runtime type must match, because a mismatched pair
 * fails at the cast that opens the case.
 */
package gallery;

import android.app.Dialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Utils.Gallery.CameraDialog;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Profile.AboutUs.View.AboutUsFragment;
import app.delivery.client.features.Main.Main.Profile.PaymentMethods.ManagePaymentMethod.View.ManagePaymentMethodFragment;
import app.delivery.client.features.Main.Main.Profile.Setting.EditName.View.EditNameDialog;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.Main.OrderDetails.CancelReason.View.CancelReasonDialog;
import app.delivery.client.features.Main.OrderDetails.FeedBack.View.OrderFeedBackDialog;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.Main.OrderDetails.View.SharePickupDeliveryOrderTrackLinkBottomSheet;
import app.delivery.client.features.start.ChangeLanguage.View.LanguageDialogFragment;
import app.delivery.client.features.start.SignUp.View.SignUpFragment;

import app.orderdetails.cancelreason.OrderCancelReasonViewModel;
import app.orderdetails.cancelreason.SendOndemandCancelReason;
import app.orderdetails.cancelreason.SendPickupDeliveryCancelReason;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.willy.ratingbar.ScaleRatingBar;

import app.editname.EditNameContinuation;
import app.editname.EditNameViewModel;

import feedback.FeedbackViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.model.CancelReasonModel;

import app.paymentmethod.DeletePaymentMethodSuspend;
import app.paymentmethod.DeletePaymentMethodViewModel;

import ph.vroomvroom.R;

import signup2.FacebookSignUpContinuation;
import signup2.GoogleSignUpContinuation;
import signup2.SignUpContinuation;
import signup2.SignUpViewModel;

import app.prefs.ResourceUtils;

import views.ViewUtils;

/**
 * One instance is created per clickable view, and it holds no state beyond the two final fields,
 * so the same instance can be attached to a view and reused for every tap.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 through 11 each have their own case, and every other
     * value falls through to the sign-up branch in default.
     */
    public final int action;
    /**
     * Held as Object and cast inside each case, so its runtime type must be the screen class that
     * the chosen action code expects.
     */
    public final Object target;

    /**
     * The caller passes the screen that owns the clicked view together with the code of the
     * behaviour to run.
     */
    public ClickListener(Fragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Set to 0 when the value checked by the chosen case is missing
        int present = 1;
        Object target = this.target;
        switch (action) {
            case 0:
                // Case 0 toggles the camera between back and front lenses.
                CameraDialog cameraDialog = (CameraDialog) target;
                Intrinsics.checkNotNullParameter(cameraDialog, "this$0");
                ((AppCompatImageView) cameraDialog.findCachedView(R.id.switchCameraButton)).startAnimation(AnimationUtils.loadAnimation(cameraDialog.getActivity(), R.anim.rotate_indefinitely));
                CameraView cameraView = (CameraView) cameraDialog.findCachedView(R.id.camera);
                Facing facing = cameraView.getFacing();
                // Only BACK and FRONT swap with each other; any other facing value is left as it
                // is.
                switch (facing) {
                    case BACK:
                        cameraView.setFacing(Facing.FRONT);
                        break;
                    case FRONT:
                        cameraView.setFacing(Facing.BACK);
                        break;
                    default:
                        break;
                }
                cameraView.getFacing();
                return;
            case 1:
                // Case 1 dismisses the fragment's snackbar when one is stored; with no snackbar
                // the tap does nothing.
                BaseFragment baseFragment = (BaseFragment) target;
                int baseValue = BaseFragment.DEFAULT_VALUE;
                // Each case checks its cast target this way, so a null target fails here before
                // any UI is touched.
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Snackbar snackbar = baseFragment.snackbar;
                if (snackbar == null) {
                    return;
                }
                snackbar.dismiss();
                return;
            case 2:
                // Case 2 acts as a back button by popping the navigation back stack of the
                // fragment's nav controller.
                AboutUsFragment aboutUsFragment = (AboutUsFragment) target;
                int aboutPosition = AboutUsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(aboutUsFragment, "this$0");
                FragmentKt.findNavController(aboutUsFragment).popBackStack();
                return;
            case 3:
                // Case 3 removes a payment method: it first swaps the remove label for a progress
                // spinner and then starts the deletion.
                ManagePaymentMethodFragment managePaymentMethodFragment = (ManagePaymentMethodFragment) target;
                int paymentFlags = ManagePaymentMethodFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(managePaymentMethodFragment, "this$0");
                // The label is hidden before the view model check, so the spinner is visible as
                // soon as the tap is handled.
                BoldTextView boldTextView = (BoldTextView) managePaymentMethodFragment.getCachedView(R.id.removeTextView);
                Intrinsics.checkNotNullExpressionValue(boldTextView, "removeTextView");
                ViewUtils.hide(boldTextView);
                RadialProgressView radialProgressView = (RadialProgressView) managePaymentMethodFragment.getCachedView(R.id.removeProgressBar);
                Intrinsics.checkNotNullExpressionValue(radialProgressView, "removeProgressBar");
                ViewUtils.show(radialProgressView);
                DeletePaymentMethodViewModel managePaymentMethodViewModel = managePaymentMethodFragment.viewModel;
                if (managePaymentMethodViewModel == null) {
                    return;
                }
                // The payment method id is read from the fragment arguments when the coroutine
                // body runs; requireArguments throws if the fragment has no arguments, and
                // String.valueOf turns a missing "id" key into the text "null".
                BuildersKt.launch(ViewModelKt.getViewModelScope(managePaymentMethodViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeletePaymentMethodSuspend(managePaymentMethodViewModel, String.valueOf(managePaymentMethodFragment.requireArguments().get("id"))).execute(continuation));
                return;
            case 4:
                // Case 4 saves the edited first and last names.
                EditNameDialog editNameDialog = (EditNameDialog) target;
                int editNameFlags = EditNameDialog.NO_FLAGS;
                Intrinsics.checkNotNullParameter(editNameDialog, "this$0");
                // The isSaving flag blocks a second save while one is in progress, and
                // setSaving(true) raises it before the request starts.
                if (editNameDialog.isSaving) {
                    return;
                }
                editNameDialog.setSaving(true);
                EditNameViewModel editNameViewModel = editNameDialog.viewModel;
                if (editNameViewModel == null) {
                    return;
                }
                // Both names are read from the text fields when the coroutine body runs, and
                // String.valueOf turns null field text into "null".
                BuildersKt.launch(ViewModelKt.getViewModelScope(editNameViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new EditNameContinuation(editNameViewModel, String.valueOf(((SimpleEditText) editNameDialog.getCachedView(R.id.firstNameEditText)).getText()), String.valueOf(((SimpleEditText) editNameDialog.getCachedView(R.id.lastNameEditText)).getText())).execute(continuation));
                return;
            case 5:
                // Case 5 opens the language picker.
                SettingFragment settingFragment = (SettingFragment) target;
                int settingValue = SettingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                Fragment fragment = settingFragment.languageFragment;
                // A new picker is created only when none exists yet or the previous one is not
                // visible, so repeated taps do not stack dialogs; the new instance replaces the
                // stored one and is shown with an empty tag.
                if (fragment == null || !fragment.isVisible()) {
                    ((LanguageDialogFragment) (settingFragment.languageFragment = new LanguageDialogFragment(""))).show(settingFragment.getChildFragmentManager(), "");
                }
                return;
            case 6:
                // Case 6 routes the tap through the profile's menu handler under the "Transaction"
                // item name.
                ProfileFragment profileFragment = (ProfileFragment) target;
                int profileCode = ProfileFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                profileFragment.handleMenuItem("Transaction");
                return;
            case 7:
                // Case 7 opens the cash-on-delivery amount sheet on the new order screen.
                NewOrderFragment newOrderFragment = (NewOrderFragment) target;
                int orderIndex = NewOrderFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(newOrderFragment, "this$0");
                // Taps are ignored while an order is being submitted, and the sheet opens only
                // when the schedule picker is not visible.
                if (newOrderFragment.isSubmitting) {
                    return;
                }
                Fragment scheduleFragment = newOrderFragment.scheduleFragment;
                if (scheduleFragment == null || !scheduleFragment.isVisible()) {
                    BottomSheetDialog bottomSheetDialog = newOrderFragment.secondaryBottomSheet;
                    // Any earlier sheet is dismissed and cleared first, so only one amount sheet
                    // exists at a time.
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                        newOrderFragment.secondaryBottomSheet = null;
                    }
                    newOrderFragment.secondaryBottomSheet = new BottomSheetDialog(newOrderFragment.requireContext(), R.style.bottomsheetDialogStyle);
                    BottomSheetDialog featureSheet = newOrderFragment.secondaryBottomSheet;
                    if (featureSheet != null) {
                        // Feature id 1 is the platform's no-title window feature, and it is
                        // requested before setContentView because window features must be set
                        // before content is added.
                        featureSheet.requestWindowFeature(1);
                    }
                    BottomSheetDialog contentSheet = newOrderFragment.secondaryBottomSheet;
                    if (contentSheet != null) {
                        contentSheet.setContentView(R.layout.bottomsheet_dialog_cod);
                    }
                    BottomSheetDialog amountSheet = newOrderFragment.secondaryBottomSheet;
                    if (amountSheet != null) {
                        SimpleEditText codEditText = (SimpleEditText) amountSheet.findViewById(R.id.codEditText);
                        if (codEditText != null) {
                            // The amount field starts with the fragment's stored codAmount, so
                            // reopening the sheet shows the last saved value.
                            codEditText.setText(newOrderFragment.codAmount);
                        }
                    }
                    BottomSheetDialog buttonSheet = newOrderFragment.secondaryBottomSheet;
                    if (buttonSheet != null) {
                        BoldTextView saveButton = (BoldTextView) buttonSheet.findViewById(R.id.saveCODAmountButton);
                        if (saveButton != null) {
                            // The save button gets a BackClickListener built with this fragment
                            // and action code 8.
                            saveButton.setOnClickListener(new BackClickListener(newOrderFragment, 8));
                        }
                    }
                    ResourceUtils utilsInstance = ResourceUtils.INSTANCE;
                    // The focus request is handed to ResourceUtils.postDelayed with a delay of 0,
                    // and it reads secondaryBottomSheet again when it runs, so if the sheet has
                    // been cleared by then nothing is focused.
                    ResourceUtils.postDelayed(() -> { SimpleEditText codField = newOrderFragment.secondaryBottomSheet == null ? null : (SimpleEditText) newOrderFragment.secondaryBottomSheet.findViewById(R.id.codEditText); if (codField != null) codField.requestFocus(); }, 0L);
                    Dialog shownSheet = newOrderFragment.secondaryBottomSheet;
                    if (shownSheet != null) {
                        // The sheet is shown only after its content, prefilled value and save
                        // listener are set up.
                        shownSheet.show();
                    }
                }
                return;
            case 8:
                // Case 8 sends the chosen cancellation reason for an order.
                CancelReasonDialog cancelReasonDialog = (CancelReasonDialog) target;
                int reasonPosition = CancelReasonDialog.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(cancelReasonDialog, "this$0");
                // Nothing happens until a reason is selected, and the isSaving flag blocks a
                // second send while one is running.
                if (!cancelReasonDialog.hasSelection || cancelReasonDialog.isSaving) {
                    return;
                }
                cancelReasonDialog.setSaving(true);
                OrderCancelReasonViewModel orderCancelReasonViewModel = cancelReasonDialog.viewModel;
                if (orderCancelReasonViewModel == null) {
                    return;
                }
                String orderType = cancelReasonDialog.orderType;
                String orderId = cancelReasonDialog.orderId;
                CancelReasonModel cancelReasonModel = cancelReasonDialog.selectedReason;
                // A selection is assumed to exist once hasSelection is true; checkNotNull throws
                // if selectedReason is still null.
                Intrinsics.checkNotNull(cancelReasonModel);
                String reasonId = cancelReasonModel.getReasonId();
                CancelReasonModel checkedReason = cancelReasonDialog.selectedReason;
                Intrinsics.checkNotNull(checkedReason);
                // An empty reason id marks the free-text choice: an id of "" takes the text from
                // otherReasonEditText, while a non-empty id such as "7" takes the reason's own
                // stored text.
                if (checkedReason.getReasonId().length() <= 0) {
                    present = 0;
                }
                String text;
                if (present != 0) {
                    CancelReasonModel chosenReason = cancelReasonDialog.selectedReason;
                    Intrinsics.checkNotNull(chosenReason);
                    text = chosenReason.getReasonText();
                } else {
                    text = String.valueOf(((SimpleEditText) cancelReasonDialog.getCachedView(R.id.otherReasonEditText)).getText());
                }
                Intrinsics.checkNotNullParameter(orderType, "orderType");
                Intrinsics.checkNotNullParameter(orderId, "orderId");
                Intrinsics.checkNotNullParameter(reasonId, "cancellationReasonId");
                Intrinsics.checkNotNullParameter(text, "text");
                // The order type picks the request: "Ondemand" and "PickupDelivery" each launch
                // their own sender with the same order id, reason id and text, and any other type
                // returns without launching anything.
                if (Intrinsics.areEqual(orderType, "Ondemand")) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(orderCancelReasonViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SendOndemandCancelReason(orderCancelReasonViewModel, orderId, reasonId, text).send(continuation));
                    return;
                } else if (Intrinsics.areEqual(orderType, "PickupDelivery")) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(orderCancelReasonViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SendPickupDeliveryCancelReason(orderCancelReasonViewModel, orderId, reasonId, text).send(continuation));
                    return;
                } else {
                    return;
                }
            case 9:
                // Case 9 submits an order rating with an optional comment.
                OrderFeedBackDialog orderFeedBackDialog = (OrderFeedBackDialog) target;
                int feedbackFlag = OrderFeedBackDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(orderFeedBackDialog, "this$0");
                // A rating of exactly 0 means no stars were chosen, so the tap is ignored, as it
                // is while a send is already running.
                if (((ScaleRatingBar) orderFeedBackDialog.requireView().findViewById(R.id.ratingBar)).getRating() == 0.0f) {
                    present = 0;
                }
                if (present == 0 || orderFeedBackDialog.isSending()) {
                    return;
                }
                // The sending state is raised before the view model lookup, so the dialog shows it
                // as soon as a valid tap is handled.
                orderFeedBackDialog.updateSendingState(true);
                FeedbackViewModel feedbackViewModel = orderFeedBackDialog.getFeedbackViewModel();
                if (feedbackViewModel == null) {
                    return;
                }
                String feedbackOrderId = orderFeedBackDialog.getOrderId();
                // The float rating is truncated to an int before sending, so 3.5 stars becomes 3
                // and 4.9 becomes 4.
                int rating = (int) ((ScaleRatingBar) orderFeedBackDialog.requireView().findViewById(R.id.ratingBar)).getRating();
                String comment = String.valueOf(((SimpleEditText) orderFeedBackDialog.requireView().findViewById(R.id.commentEditText)).getText());
                Intrinsics.checkNotNullParameter(feedbackOrderId, "orderId");
                // The rating, the order id and the comment field's text are passed together to the
                // view model's setRate.
                feedbackViewModel.setRate(rating, feedbackOrderId, ((SimpleEditText) orderFeedBackDialog.requireView().findViewById(R.id.commentEditText)).getText());
                return;
            case 10:
                // Case 10 closes the order's confirmation dialog if it is showing.
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) target;
                int detailsFlag = OrderDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
                Dialog dialog = orderDetailsFragment.confirmDialog;
                if (dialog == null) {
                    return;
                }
                Boolean showing = Boolean.valueOf(dialog.isShowing());
                Intrinsics.checkNotNull(showing);
                // The stored reference is cleared only after a dismiss, so a dialog that exists
                // but is hidden stays stored.
                if (showing.booleanValue()) {
                    AppCompatDialog confirmDialog = orderDetailsFragment.confirmDialog;
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    orderDetailsFragment.confirmDialog = null;
                }
                return;
            case 11:
                // Case 11 passes the sheet's delivery link to its shareText method.
                SharePickupDeliveryOrderTrackLinkBottomSheet sharePickupDeliveryOrderTrackLinkBottomSheet = (SharePickupDeliveryOrderTrackLinkBottomSheet) target;
                int shareValue = SharePickupDeliveryOrderTrackLinkBottomSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sharePickupDeliveryOrderTrackLinkBottomSheet, "this$0");
                sharePickupDeliveryOrderTrackLinkBottomSheet.shareText(sharePickupDeliveryOrderTrackLinkBottomSheet.deliveryLink);
                return;
            default:
                // The default case handles sign-up for every action code outside 0 to 11.
                SignUpFragment signUpFragment = (SignUpFragment) target;
                int signUpCode = SignUpFragment.UNUSED_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                // Phone number, first name and last name must all be non-empty, while email is not
                // checked; the loading flag is tested only after those fields pass.
                if (!(String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.phonenumberEditText)).getText()).length() > 0)) {
                    return;
                }
                if (!(String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.firstNameEditText)).getText()).length() > 0)) {
                    return;
                }
                if (!(String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.lastNameEditText)).getText()).length() > 0) || signUpFragment.isLoading) {
                    return;
                }
                // Loading is raised before the flow is chosen and before the view model check.
                signUpFragment.setLoading(true);
                // The "from" argument picks the sign-up flow with a case-sensitive match, and
                // missing arguments yield null, which matches neither "fromGoogle" nor
                // "fromFacebook" and so leads to the phone flow.
                if (StringsKt.equals(signUpFragment.getArguments() == null ? null : signUpFragment.getArguments().getString("from"), "fromGoogle", false)) {
                    SignUpViewModel googleViewModel = signUpFragment.viewModel;
                    if (googleViewModel == null) {
                        return;
                    }
                    Bundle arguments = signUpFragment.getArguments();
                    // A missing idToken argument becomes an empty string instead of null, so the
                    // continuation always receives a non-null token.
                    String idToken = arguments != null ? arguments.getString("idToken") : null;
                    if (idToken == null) {
                        idToken = "";
                    }
                    // The social flows send the selected country code separately from the full
                    // number, and the full number is trimmed of surrounding whitespace first.
                    String googleCountryCode = ((CountryCodePicker) signUpFragment.findCachedView(R.id.countryCodeCodePicker)).getSelectedCountryCode();
                    Intrinsics.checkNotNullExpressionValue(googleCountryCode, "countryCodeCodePicker.selectedCountryCode");
                    String googleFullNumber = ((CountryCodePicker) signUpFragment.findCachedView(R.id.countryCodeCodePicker)).getFullNumber();
                    Intrinsics.checkNotNullExpressionValue(googleFullNumber, "countryCodeCodePicker.fullNumber");
                    // The continuation object itself is passed as the coroutine block, and it
                    // carries the token, phone details, both names and the email read at click
                    // time.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(googleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoogleSignUpContinuation(googleViewModel, idToken, googleCountryCode, StringsKt.trim(googleFullNumber).toString(), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.firstNameEditText)).getText()), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.lastNameEditText)).getText()), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.emailEditText)).getText()), null));
                    return;
                } else if (StringsKt.equals(signUpFragment.getArguments() != null ? signUpFragment.getArguments().getString("from") : null, "fromFacebook", false)) {
                    SignUpViewModel facebookViewModel = signUpFragment.viewModel;
                    if (facebookViewModel == null) {
                        return;
                    }
                    Bundle facebookArguments = signUpFragment.getArguments();
                    // The Facebook branch mirrors the Google branch but uses the accessToken
                    // argument, with a missing value becoming an empty string.
                    String accessToken = facebookArguments != null ? facebookArguments.getString("accessToken") : null;
                    if (accessToken == null) {
                        accessToken = "";
                    }
                    String facebookCountryCode = ((CountryCodePicker) signUpFragment.findCachedView(R.id.countryCodeCodePicker)).getSelectedCountryCode();
                    Intrinsics.checkNotNullExpressionValue(facebookCountryCode, "countryCodeCodePicker.selectedCountryCode");
                    String facebookFullNumber = ((CountryCodePicker) signUpFragment.findCachedView(R.id.countryCodeCodePicker)).getFullNumber();
                    Intrinsics.checkNotNullExpressionValue(facebookFullNumber, "countryCodeCodePicker.fullNumber");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(facebookViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FacebookSignUpContinuation(facebookViewModel, accessToken, facebookCountryCode, StringsKt.trim(facebookFullNumber).toString(), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.firstNameEditText)).getText()), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.lastNameEditText)).getText()), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.emailEditText)).getText()), null));
                    return;
                } else {
                    // The phone flow sends no token and no separate country code, only the trimmed
                    // full number, both names and the email.
                    SignUpViewModel phoneViewModel = signUpFragment.viewModel;
                    if (phoneViewModel == null) {
                        return;
                    }
                    String phoneFullNumber = ((CountryCodePicker) signUpFragment.findCachedView(R.id.countryCodeCodePicker)).getFullNumber();
                    Intrinsics.checkNotNullExpressionValue(phoneFullNumber, "countryCodeCodePicker.fullNumber");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(phoneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignUpContinuation(phoneViewModel, StringsKt.trim(phoneFullNumber).toString(), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.firstNameEditText)).getText()), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.lastNameEditText)).getText()), String.valueOf(((SimpleEditText) signUpFragment.findCachedView(R.id.emailEditText)).getText()), null));
                    return;
                }
        }
    }
}
