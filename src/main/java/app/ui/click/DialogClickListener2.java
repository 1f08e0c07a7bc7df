/*
 * Dispatches one click handler to one of twelve actions chosen by caseIndex. Each case casts
 * target to the single host type it expects and reads or changes that host's fields directly. Most
 * cases open a child dialog, launch a picker or sign-in intent through the host's result launcher,
 * or dismiss a dialog. The promo-code case also drives the host's loading state and hands the
 * order data to its view model. A mismatched target and caseIndex fails with a ClassCastException
 * on the first cast, so whoever creates the listener must pass the host type that its index
 * expects.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View.EditEmailDialog;
import app.delivery.client.features.Main.Main.Profile.Setting.View.SettingFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog;
import app.delivery.client.features.Main.OrderDetails.Receipt.View.ReceiptDialog;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;
import app.delivery.client.features.start.NewPassword.View.NewPasswordFragment;
import app.delivery.client.features.start.Splash.View.SplashFailureFragment;
import app.delivery.client.features.start.Start.View.StartFragment;

import kotlin.jvm.internal.Ref.ObjectRef;
import ph.vroomvroom.R;
import kotlin.text.StringsKt;
import app.model.ServiceModel;
import app.model.ServiceSettingModel;
import app.model.VehicleTypeModel;
import app.neworder.NewOrderViewModel;
import app.prefs.NetworkChecker;
import app.prefs.ResourceUtils;
import dialogs.ConfirmDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import views.ViewUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Click listener shared by several fragments and dialogs; caseIndex selects which action runs.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch of onClick: values 0 to 11 have actions, and any other value makes a
     * click do nothing.
     */
    public final int caseIndex;
    /**
     * Host object that the chosen case casts and acts on; its required type depends on caseIndex,
     * for example a StartFragment for 11 and a Kotlin ObjectRef holding a ConfirmDialog for 7.
     */
    public final Object target;

    public DialogClickListener2(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Runs on every click; no case uses the clicked view itself, only the stored target.
     */
    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        int zero = 0;
        String errorType = null;
        // Shared scratch slot: case 10 stores the splash error type here, case 5 stores the promo
        // text and case 11 stores the sign-in intent.
        Object value = null;
        switch (index) {
            case 0: {
                BaseSelectAddressFragment host = (BaseSelectAddressFragment) target;
                host.showAddressDetailsSheet();
                return;
            }
            case 1: {
                AddressBookAddressDetailsBottomSheet host1 = (AddressBookAddressDetailsBottomSheet) target;
                int defaultFlags = AddressBookAddressDetailsBottomSheet.defaultFlags;
                Uri uri = Uri.parse("content://contacts");
                // ACTION_PICK on the contacts URI with the phone MIME type opens a picker of phone
                // entries; the chosen contact comes back through the host's contactPickerLauncher
                // callback, not here.
                Intent intent = new Intent("android.intent.action.PICK", uri);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                host1.contactPickerLauncher.launch(intent);
                return;
            }
            case 2: {
                AddressBookAddressFragment host2 = (AddressBookAddressFragment) target;
                int defaultValue = AddressBookAddressFragment.DEFAULT_VALUE;
                // Any earlier search dialog is dismissed and cleared first, so a repeated tap
                // leaves only one instance attached to the child fragment manager;
                // dismissAllowingStateLoss does not throw if the host's state was already saved.
                DialogFragment existing = host2.searchDialog;
                if (existing != null) {
                    existing.dismissAllowingStateLoss();
                    host2.searchDialog = null;
                }
                (host2.searchDialog = new SearchAddressDialog(12, host2)).show(host2.getChildFragmentManager(), "");
                return;
            }
            case 3: {
                EditEmailDialog host3 = (EditEmailDialog) target;
                int noFlags = EditEmailDialog.NO_FLAGS;
                host3.dismiss();
                return;
            }
            case 4: {
                SettingFragment host4 = (SettingFragment) target;
                int defaultValue = SettingFragment.DEFAULT_VALUE;
                Fragment fragment = host4.editEmailDialog;
                // A new dialog is created only when none exists or the last one is not visible, so
                // quick repeated taps do not stack duplicates.
                if (fragment == null || !fragment.isVisible()) {
                    (host4.editEmailDialog = new EditEmailDialog(host4)).show(host4.getChildFragmentManager(), "");
                    return;
                }
                return;
            }
            case 5: {
                ScheduleFragment host5 = (ScheduleFragment) target;
                int defaultCode = ScheduleFragment.DEFAULT_CODE;
                // Verification proceeds only when ordering is allowed and no submit, price
                // calculation or earlier promo check is running; otherwise the tap is ignored.
                if (host5.canOrder && !host5.isSubmitting && !host5.isCalculatingPrice && !host5.isVerifyingPromo) {
                    // With no vehicle type chosen, the service setting decides. requireNonNull
                    // throws if the service or its setting is missing. When vehicle selection is
                    // active, the tap is dropped unless the order type is PickupDelivery: an empty
                    // id with selection active and type PickupDelivery continues, while the same
                    // with any other type returns.
                    if ((host5.selectedVehicleTypeId.length() > 0 ? 1 : 0) == 0) {
                        ServiceModel service = host5.service;
                        Boolean active;
                        ServiceSettingModel setting;
                        if (service != null && (setting = service.getSetting()) != null) {
                            active = setting.getVehicleTypeSelectionActive();
                        } else {
                            active = null;
                        }
                        Objects.requireNonNull(active);
                        if (active && ((host5.selectedVehicleTypeId.length() == 0 ? 1 : 0) == 0 || !Objects.equals(host5.orderType, "PickupDelivery"))) {
                            return;
                        }
                    }
                    // While the request runs, the dialog is made non-cancelable and the save
                    // button is set INVISIBLE so the layout keeps its space. The progress bar is
                    // shown in the button's place.
                    BottomSheetDialog dialog = host5.promoCodeDialog;
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    // Set before the request so the guard above rejects further taps while it
                    // stays true.
                    host5.isVerifyingPromo = true;
                    AppCompatDialog buttonDialog = host5.promoCodeDialog;
                    if (buttonDialog != null) {
                        View saveButton = (BoldTextView) buttonDialog.findViewById(R.id.savePromoCodeButton);
                        if (saveButton != null) {
                            saveButton.setVisibility(4);
                        }
                    }
                    AppCompatDialog progressDialog = host5.promoCodeDialog;
                    if (progressDialog != null) {
                        RadialProgressView progressBar = (RadialProgressView) progressDialog.findViewById(R.id.promoCodeProgressBar);
                        if (progressBar != null) {
                            ViewUtils.show(progressBar);
                        }
                    }
                    AppCompatDialog editDialog = host5.promoCodeDialog;
                    Editable text;
                    AppCompatEditText text1;
                    if (editDialog != null && (text1 = (SimpleEditText) editDialog.findViewById(R.id.promoCodeEditText)) != null) {
                        text = text1.getText();
                    } else {
                        text = null;
                    }
                    // String.valueOf turns a missing dialog or field into the text "null" rather
                    // than throwing.
                    host5.promoCode = String.valueOf(text);
                    NewOrderViewModel viewModel = host5.viewModel;
                    if (viewModel != null) {
                        String orderType = host5.orderType;
                        String vehicleTypeId = host5.selectedVehicleTypeId;
                        VehicleTypeModel vehicleType;
                        // The selected vehicle type model is sent only when an id is chosen and
                        // the service has vehicle selection active; in every other case null is
                        // sent. The same requireNonNull check on the setting applies here.
                        if ((vehicleTypeId.length() > 0 ? 1 : zero) != 0) {
                            ServiceModel service = host5.service;
                            Boolean active;
                            ServiceSettingModel setting;
                            if (service != null && (setting = service.getSetting()) != null) {
                                active = setting.getVehicleTypeSelectionActive();
                            } else {
                                active = null;
                            }
                            Objects.requireNonNull(active);
                            if (active) {
                                vehicleType = host5.vehicleType;
                            } else {
                                vehicleType = null;
                            }
                        } else {
                            vehicleType = null;
                        }
                        // ArrayList.clone gives the view model a separate list object from the
                        // fragment's own, though the address elements themselves are shared.
                        ArrayList list = (ArrayList) host5.addresses.clone();
                        ServiceModel service = host5.service;
                        // A loaded service is required for verification; a null one throws here.
                        Objects.requireNonNull(service);
                        AppCompatDialog promoDialog = host5.promoCodeDialog;
                        if (promoDialog != null) {
                            AppCompatEditText promoText = (SimpleEditText) promoDialog.findViewById(R.id.promoCodeEditText);
                            if (promoText != null) {
                                value = promoText.getText();
                            }
                        }
                        // The promo text is read from the field a second time into value and
                        // converted with String.valueOf, so a missing field again yields "null".
                        viewModel.verifyPromoCode(orderType, vehicleTypeId, vehicleType, list, service, String.valueOf(value), true);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                OrderDetailsFragment host6 = (OrderDetailsFragment) target;
                int defaultFlag = OrderDetailsFragment.DEFAULT_FLAG;
                Fragment receiptDialog = host6.receiptDialog;
                if (receiptDialog == null || !receiptDialog.isVisible()) {
                    (host6.receiptDialog = new ReceiptDialog(host6.orderId)).show(host6.getChildFragmentManager(), "");
                    return;
                }
                return;
            }
            case 7: {
                ObjectRef clickedDialog = (ObjectRef) target;
                int defaultFlag = OrderDetailsFragment.DEFAULT_FLAG;
                // ObjectRef lets the dialog be assigned after this listener is created; element is
                // read at click time, and a null element makes the click a no-op.
                AppCompatDialog dialog = (ConfirmDialog) clickedDialog.element;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 8: {
                PaymentMethodDialog host7 = (PaymentMethodDialog) target;
                int defaultIndex = PaymentMethodDialog.DEFAULT_INDEX;
                Fragment addBalanceDialog = host7.addBalanceDialog;
                // Same guard as the other dialogs: a new add-balance dialog is created only if
                // none exists or the previous one is hidden.
                if (addBalanceDialog == null || !addBalanceDialog.isVisible()) {
                    ((AddBalanceDialog) (host7.addBalanceDialog = new AddBalanceDialog())).show(host7.getChildFragmentManager(), "");
                    return;
                }
                return;
            }
            case 9: {
                NewPasswordFragment host8 = (NewPasswordFragment) target;
                int defaultArg = NewPasswordFragment.DEFAULT_ARG;
                // Proceeds only when both password fields hold at least one character and the
                // fragment is not already loading; setLoading(true) then marks it busy so later
                // taps fail this check.
                if (((String.valueOf(((SimpleEditText) host8.findCachedView(R.id.repeatPasswordEditText)).getText()).length() > 0 ? 1 : 0) != 0 && (String.valueOf(((SimpleEditText) host8.findCachedView(R.id.passwordEditText)).getText()).length() > 0 ? 1 : 0) != 0 ? 1 : zero) != 0 && !host8.loading) {
                    host8.setLoading(true);
                    if (host8.viewModel != null) {
                        String.valueOf(((SimpleEditText) host8.findCachedView(R.id.passwordEditText)).getText());
                        String.valueOf(((SimpleEditText) host8.findCachedView(R.id.repeatPasswordEditText)).getText());
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                SplashFailureFragment host9 = (SplashFailureFragment) target;
                // The failure reason arrives in the fragment's arguments under errorType; with no
                // arguments it stays null and the comparison below is false.
                Bundle arguments = host9.getArguments();
                if (arguments != null) {
                    errorType = arguments.getString("errorType");
                    value = errorType;
                }
                // A case-sensitive, null-safe match on mapLoadingError restarts the app: the
                // package's own launch intent is started, and finishAffinity closes this activity
                // and those below it with the same affinity. Any other error just pops this screen
                // off the navigation back stack.
                if (StringsKt.equals(errorType, "mapLoadingError", false)) {
                    host9.startActivity(host9.getHostActivity().getPackageManager().getLaunchIntentForPackage(host9.getHostActivity().getPackageName()));
                    host9.getHostActivity().finishAffinity();
                    return;
                } else {
                    FragmentKt.findNavController(host9).popBackStack();
                    return;
                }
            }
            case 11: {
                StartFragment host10 = (StartFragment) target;
                NetworkChecker checker = new NetworkChecker();
                Context context = host10.requireContext();
                // Offline taps only show a connection snackbar, and only when the fragment still
                // has a view; sign-in is not started.
                if (!checker.isConnected(context)) {
                    View view1 = host10.getView();
                    if (view1 != null) {
                        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                        Context context1 = host10.requireContext();
                        host10.showSnackbar(view1, ResourceUtils.getString(context1, R.string.checkConnection));
                        return;
                    }
                    return;
                }
                ActivityResultLauncher signInLauncher = host10.signInLauncher;
                GoogleSignInClient signInClient = host10.signInClient;
                // The sign-in intent comes from the host's Google sign-in client; when that client
                // is null, value stays null and the launcher is called with null.
                if (signInClient != null) {
                    value = signInClient.getSignInIntent();
                }
                signInLauncher.launch(value);
                return;
            }
            default: {
                // Other indexes were the login SDK's own cancel button, which the served SDK
                // handles itself.
                return;
            }
        }
    }
}
