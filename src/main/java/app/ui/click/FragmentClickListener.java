/*
 * Routes clicks from a set of fragments and bottom sheets to one of eleven numbered actions
 * selected by caseIndex, with the sign-up action as the default. Each case casts the stored
 * fragment to the host type it needs. The actions retry loading screens by resetting their views
 * and asking the view model again, close or pop screens, launch a contact picker, or collect form
 * input into models. That input is passed back to a listener or posted on the event bus. Any index
 * outside 0 to 10 falls through to the sign-up branch, so such values still cast to
 * SignUpFragment.
 */
package app.ui.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.AddressDetails.View.AddressDetailsFragment;
import app.delivery.client.features.Main.Main.Profile.AboutUs.View.AboutUsFragment;
import app.delivery.client.features.Main.Main.Profile.Messages.View.MessagesFragment;
import app.delivery.client.features.Main.Main.Profile.PaymentMethods.ManagePaymentMethod.View.ManagePaymentMethodFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.Main.Service.View.ServiceOptionBottomSheet;
import app.delivery.client.features.Main.NewOrder.AddressDetails.View.AddressDetailsBottomSheet;
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog;
import app.delivery.client.features.Main.OrderDetails.FeedBack.View.PaymentErrorBottomSheetDialog;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.SignUp.View.SignUpFragment;

import ph.vroomvroom.R;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import app.model.AddressDetailsModel;
import app.model.MessageEvent;
import app.model.ServiceModel;
import app.prefs.ResourceUtils;
import callbacks.ItemListener;
import adapters.ActionListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import views.ViewUtils;
import app.aboutus.AboutUsInfoSuspend;
import app.aboutus.AboutUsViewModel;
import messagesviewmodel.MessagesViewModel;
import signup2.SignUpViewModel;
import signup2.ContactInfoContinuation;

import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.Objects;

/**
 * Click listener shared by several fragments; caseIndex selects which fragment action runs.
 */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 pick a specific action; every other value, including negatives, runs the
     * default sign-up branch.
     */
    public final int caseIndex;
    /**
     * Declared as Object although the constructor only accepts a Fragment; each case casts it to
     * its own host class and fails with ClassCastException on a mismatch.
     */
    public final Object fragment;

    public FragmentClickListener(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        String defaultString = null;
        switch (index) {
            case 0: {
                // Dismisses the host's current snackbar if one is stored; with none, the click
                // does nothing.
                BaseFragment host = (BaseFragment) fragment;
                int defaultValue = BaseFragment.DEFAULT_VALUE;
                Snackbar snackbar = host.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                AddressDetailsFragment host1 = (AddressDetailsFragment) fragment;
                int initialZero = AddressDetailsFragment.INITIAL_ZERO;
                // Opens the system picker for phone contacts; the selection is delivered to the
                // host's contactPickerLauncher callback.
                Uri uri = Uri.parse("content://contacts");
                Intent intent = new Intent("android.intent.action.PICK", uri);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                host1.contactPickerLauncher.launch(intent);
                return;
            }
            case 2: {
                AboutUsFragment host2 = (AboutUsFragment) fragment;
                int defaultPosition = AboutUsFragment.DEFAULT_POSITION;
                // Retry for the about screen: the error and content layouts are hidden and the
                // spinner is shown before the refetch, so only the loading state is visible while
                // the request runs.
                ConstraintLayout errorLayout = (ConstraintLayout) host2._$_findCachedViewById(R.id.parentError);
                ViewUtils.hide(errorLayout);
                ConstraintLayout itemsLayout = (ConstraintLayout) host2._$_findCachedViewById(R.id.itemsParent);
                ViewUtils.hide(itemsLayout);
                RadialProgressView progressBar = (RadialProgressView) host2._$_findCachedViewById(R.id.aboutUsProgressBar);
                ViewUtils.show(progressBar);
                AboutUsViewModel viewModel = host2.viewModel;
                if (viewModel != null) {
                    // The coroutine runs in viewModelScope, so it is cancelled when the view model
                    // is cleared; without a view model the views stay in the loading state.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AboutUsInfoSuspend(viewModel).execute(continuation));
                    return;
                }
                return;
            }
            case 3: {
                MessagesFragment host3 = (MessagesFragment) fragment;
                int defaultState = MessagesFragment.DEFAULT_STATE;
                // Retry for messages: the spinner is made visible, while the list, the error
                // layout and all three empty-state views are hidden before the request is sent.
                RadialProgressView progressBar = (RadialProgressView) host3.findCachedViewById(R.id.messagesProgressBar);
                ViewUtils.show(progressBar);
                AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) host3.findCachedViewById(R.id.messagesRcy);
                ViewUtils.hide(recyclerView);
                ConstraintLayout errorLayout = (ConstraintLayout) host3.findCachedViewById(R.id.parentError);
                ViewUtils.hide(errorLayout);
                SimpleTextView descriptionView = (SimpleTextView) host3.findCachedViewById(R.id.noMessagesDescTextView);
                ViewUtils.hide(descriptionView);
                BoldTextView titleView = (BoldTextView) host3.findCachedViewById(R.id.noMessagesTextView);
                ViewUtils.hide(titleView);
                AppCompatImageView imageView = (AppCompatImageView) host3.findCachedViewById(R.id.messageImageView);
                ViewUtils.hide(imageView);
                MessagesViewModel viewModel = host3.viewModel;
                if (viewModel != null) {
                    // Requests the page number the fragment currently holds rather than a fixed
                    // first page.
                    viewModel.loadMessages(host3.page);
                    return;
                }
                return;
            }
            case 4: {
                ManagePaymentMethodFragment host4 = (ManagePaymentMethodFragment) fragment;
                int defaultFlags = ManagePaymentMethodFragment.defaultFlags;
                FragmentKt.findNavController(host4).popBackStack();
                return;
            }
            case 5: {
                ProfileFragment host5 = (ProfileFragment) fragment;
                int defaultCode = ProfileFragment.DEFAULT_CODE;
                host5.handleMenuItem("OrderHistory");
                return;
            }
            case 6: {
                ServiceOptionBottomSheet host6 = (ServiceOptionBottomSheet) fragment;
                int defaultPosition = ServiceOptionBottomSheet.DEFAULT_POSITION;
                // The chosen service is posted as a sticky event tagged service, so subscribers
                // that register later still receive it; requireNonNull throws before posting if no
                // service is set. The listener is notified before the sheet dismisses itself.
                EventBus eventBus = EventBus.getDefault();
                ServiceModel service = host6.service;
                Objects.requireNonNull(service);
                eventBus.postSticky(new MessageEvent("service", service));
                ActionListener listener = host6.listener;
                if (listener != null) {
                    listener.onAction();
                }
                host6.dismissAllowingStateLoss();
                return;
            }
            case 7: {
                AddressDetailsBottomSheet host7 = (AddressDetailsBottomSheet) fragment;
                // Email is optional: a blank trimmed value passes, while a non-blank one must pass
                // isValidEmail or the error text is shown and the click stops.
                int length = StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.emailEditText)).getText())).toString().length();
                int one = 1;
                if ((length == 0 ? 1 : 0) == 0 && !ViewUtils.isValidEmail(StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.emailEditText)).getText())).toString())) {
                    SimpleTextView emailErrorView = (SimpleTextView) host7.findCachedViewById(R.id.emailErrorTextView);
                    ViewUtils.show(emailErrorView);
                    return;
                }
                // Type and address text are copied from the sheet's existing address;
                // requireNonNull throws if either is missing, so the sheet must hold an address
                // with both set.
                AddressDetailsModel address = host7.address;
                Integer addressType;
                if (address == null) {
                    addressType = null;
                } else {
                    addressType = address.addressType;
                }
                Objects.requireNonNull(addressType);
                int intValue = addressType;
                AddressDetailsModel selectedAddress = host7.address;
                String addressText = selectedAddress != null ? selectedAddress.address : defaultString;
                Objects.requireNonNull(addressText);
                String block = StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.blockEditText)).getText())).toString();
                String floor = StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.floorEditText)).getText())).toString();
                String room = StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.roomEditText)).getText())).toString();
                String fullName = StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.fullNameEditText)).getText())).toString();
                // The phone is the picker's full number, country code included, only when the
                // trimmed phone field is non-empty; otherwise an empty string is stored.
                String phoneNumber = (StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.phonenumberEditText)).getText())).toString().length() <= 0 ? 0 : one) != 0 ? ((CountryCodePicker) host7.findCachedViewById(R.id.countryCodeCodePicker)).getFullNumber() : "";
                String email = StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.emailEditText)).getText())).toString();
                String note = StringsKt.trim(String.valueOf(((SimpleEditText) host7.findCachedViewById(R.id.noteEditText)).getText())).toString();
                // All entered fields are trimmed before being packed, and the last constructor
                // argument is always an empty string.
                AddressDetailsModel result = new AddressDetailsModel(intValue, addressText, block, floor, room, fullName, phoneNumber, email, note, "");
                // The result goes to the factory listener if one is set, and the sheet dismisses
                // itself either way.
                ItemListener factory = host7.factory;
                if (factory != null) {
                    factory.onItemChosen(result);
                }
                host7.dismissAllowingStateLoss();
                return;
            }
            case 8: {
                SearchAddressDialog host8 = (SearchAddressDialog) fragment;
                int defaultValue2 = SearchAddressDialog.DEFAULT_VALUE2;
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                // Hides the soft keyboard through the host activity before dismissing, so it does
                // not stay open over the screen underneath.
                ResourceUtils.hideKeyboard(host8.getHostActivity());
                host8.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                PaymentErrorBottomSheetDialog host9 = (PaymentErrorBottomSheetDialog) fragment;
                int defaultValue = PaymentErrorBottomSheetDialog.DEFAULT_VALUE;
                host9.dismissAllowingStateLoss();
                return;
            }
            case 10: {
                OrderDetailsFragment host10 = (OrderDetailsFragment) fragment;
                int defaultFlag = OrderDetailsFragment.DEFAULT_FLAG;
                // After leaving order details, the host activity's map is refreshed; the cast
                // requires that activity to be MainActivity.
                FragmentKt.findNavController(host10).popBackStack();
                ((MainActivity) host10.getHostActivity()).refreshMap();
                return;
            }
            default: {
                // Default branch: starts the contact-info coroutine for sign-up in the view
                // model's scope, and does nothing if the view model is not set.
                SignUpFragment host11 = (SignUpFragment) fragment;
                int unusedRequestCode = SignUpFragment.UNUSED_REQUEST_CODE;
                SignUpViewModel viewModel = host11.viewModel;
                if (viewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactInfoContinuation(viewModel, null));
                    return;
                }
                return;
            }
        }
    }
}
