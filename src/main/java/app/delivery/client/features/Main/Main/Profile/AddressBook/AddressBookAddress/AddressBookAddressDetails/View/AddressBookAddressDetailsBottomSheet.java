/*
 * Shows a form for creating or editing a saved address, and prefills it from an AddressBookModel
 * when one is given. onCreate builds the view model factory. onViewCreated gets the
 * AddressBookViewModel and binds five of its LiveData streams to the handler classes.
 * onActivityCreated fills the form, wires the listeners and expands the sheet. The handlers call
 * back into setSaving, findCachedView and addressSaveListener, so those members are shared with
 * them. A picked contact comes back through onContactPicked, which parses its number with
 * libphonenumber and splits it between the country picker and the phone field.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.addressbook.AddressBookViewModel;
import callbacks.DismissListener;
import gallery.EditNameClickListener;
import app.di.AppComponent2;
import app.ui.click.DialogClickListener2;
import app.ui.listeners2.DeferredTask;
import app.ui.listeners2.EmailErrorWatcher;
import app.ui.listeners2.ExpandOnFocusListener;
import app.ui.listeners2.ExpandOnFocusListener2;
import app.ui.listeners2.ExpandOnFocusListener3;
import app.ui.listeners2.FragmentResultCallback;
import app.ui.listeners2.TitleErrorWatcher;
import app.model.AddressBookModel;
import livedata.LiveDataObserver;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import kotlin.text.StringsKt;
import app.prefs.ForwardingCallback;
import app.prefs.ResourceUtils;
import utils.TextWatcherAdapter;
import app.viewmodel.ViewModelFactory;
import views.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hbb20.CountryCodePicker;

import ph.vroomvroom.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Bottom sheet for adding or editing an address book entry.
 *
 * Manages creating and updating saved addresses, including:
 * - Title and email error display
 * - Phone number formatting
 * - Contact picker integration
 *
 * @see AddressBookModel
 */
public final class AddressBookAddressDetailsBottomSheet
        extends BaseBottomSheetDialog<MainActivity> {

    /**
     * Alternative constructor with callback.
     *
     * @param addressItem Address to edit
     * @param callback    Completion listener
     * @param mode        Operation mode
     */
    public AddressBookAddressDetailsBottomSheet(
            AddressBookModel addressItem, DismissListener callback,
            String mode) {
        // Activity result launchers must be registered before the fragment is created, so
        // registration happens during construction. The lambda passes the returned result, with
        // this sheet, to onContactPicked.
        this.contactPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onContactPicked(this, result));

        {
            // These live only in fields: onActivityCreated reads address to decide whether to
            // prefill, and both success handlers call addressSaveListener.
            this.address = addressItem;
            this.addressSaveListener = callback;
            this.mode = mode;
        }
    }

    /**
     * Default constructor.
     */
    public AddressBookAddressDetailsBottomSheet() {
        // Registers the launcher with a FragmentResultCallback instead of the lambda. address
        // stays null, so the form opens empty, and mode keeps its default "add".
        this.contactPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new FragmentResultCallback(this, 0)
        );
    }

    /**
     * Completion callback.
     */
    public DismissListener addressSaveListener;

    /**
     * Launcher for the contact picker.
     */
    public final ActivityResultLauncher<Intent> contactPickerLauncher;

    /**
     * Current operation mode.
     */
    public String mode = "add";

    /**
     * Current saving state.
     */
    public boolean saving;

    /**
     * ViewModel for address operations.
     */
    public AddressBookViewModel viewModel;

    /**
     * Maps a view id to the view found for it under getView(). It is emptied in onDestroyView and
     * clearViews so that views of a destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Address being edited.
     */
    public AddressBookModel address;

    /**
     * Sets saving state.
     *
     * @param saving New saving state
     */
    public final void setSaving(boolean saving) {
        this.saving = saving;
        // While saving, the sheet cannot be cancelled by back press or an outside touch. Every
        // handler class ends the state with setSaving(false).
        setCancelable(!saving);
        if (saving) {
            // A disabled background, an empty label and a visible spinner mark the busy state. The
            // else branch restores the secondary background, the save label, and hides the
            // spinner.
            ViewUtils.setBackground(
                    (BoldTextView) findCachedView(R.id.saveButton), R.drawable.disable_btn_bg
            );

            ((BoldTextView) findCachedView(R.id.saveButton)).setText("");
            ViewUtils.show((RadialProgressView) findCachedView(R.id.saveProgressBar));
        } else {
            ViewUtils.setBackground(
                    (BoldTextView) findCachedView(R.id.saveButton), R.drawable.secondary_btn_bg
            );

            ((BoldTextView) findCachedView(R.id.saveButton)).setText(ResourceUtils.getString(requireContext(), R.string.saveAddressDetails));
            ViewUtils.hide((RadialProgressView) findCachedView(R.id.saveProgressBar));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_add_edit_address_book_address_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject ViewModel with factory
        Class<AddressBookViewModel> viewModelClass = AddressBookViewModel.class;
        // getAuthRepository must return a BannerComponentImpl here, because its creator is what
        // the factory uses to build the view model.
        AppComponent2.BannerComponentImpl castedAppComponent =
                (AppComponent2.BannerComponentImpl) getAppComponent().getAuthRepository();
        // The factory maps only AddressBookViewModel to the component's creator. It must exist
        // before onViewCreated asks for the view model.
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(viewModelClass, castedAppComponent.creator));

        date = castedAppComponent.self.viewModelProvider.get();
        // Style 0 is DialogFragment.STYLE_NORMAL, with the bottomsheetDialogStyle theme. setStyle
        // only takes effect before the dialog is created, which is why it runs in onCreate.
        setStyle(0, R.style.bottomsheetDialogStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel = null;
        }


        // The cached views belong to the view just destroyed. Clearing the cache keeps
        // findCachedView from returning them after the view is recreated.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        {

            super.onViewCreated(view, savedInstanceState);

            // Inject ViewModel with factory
            Class<AddressBookViewModel> viewModelClass = AddressBookViewModel.class;
            // Scoped to this fragment, so a recreated view gets the same view model instance back
            // while the fragment lives.
            ViewModel viewModelInstance =
                    ViewModelProviders.of(this, this.getViewModelFactory()).get(viewModelClass);

            AddressBookViewModel viewModel = (AddressBookViewModel) viewModelInstance;

            // Set up observers for ViewModel state changes
            final AddressBookViewModel viewModelRef = viewModel;
            {

                // Each stream is observed with the view lifecycle owner, so its handler stops
                // receiving values once the view is destroyed.
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                // The two success handlers end saving, notify the listener and dismiss. The
                // failure handler toasts its string, and the two error handlers reveal their error
                // text views.
                LiveDataObserver.observe(
                        viewModelRef,
                        lifecycleOwner,
                        viewModelRef.addSuccess,
                        new AddAddressSuccessHandler(this)
                );

                lifecycleOwner = this.getViewLifecycleOwner();
                LiveDataObserver.observe(
                        viewModelRef,
                        lifecycleOwner,
                        viewModelRef.editSuccess,
                        new EditAddressSuccessHandler(this)
                );

                lifecycleOwner = this.getViewLifecycleOwner();
                LiveDataObserver.observe(
                        viewModelRef,
                        lifecycleOwner,
                        viewModelRef.failure,
                        new FailureHandler(this)
                );

                lifecycleOwner = this.getViewLifecycleOwner();
                LiveDataObserver.observe(
                        viewModelRef,
                        lifecycleOwner,
                        viewModelRef.titleError,
                        new TitleErrorHandler(this)
                );

                lifecycleOwner = this.getViewLifecycleOwner();
                LiveDataObserver.observe(
                        viewModelRef,
                        lifecycleOwner,
                        viewModelRef.emailError,
                        new EmailErrorHandler(this)
                );
            }

            // Set the viewModel field
            this.viewModel = viewModel;

            // A restored sheet is dismissed instead of being shown again
            if (savedInstanceState != null) {
                // dismissAllowingStateLoss avoids the exception plain dismiss throws once state
                // has been saved.
                this.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        {

            // The phone field is registered with the country picker before any prefill, so
            // setFullNumber below can place the local part of the number into that field.
            super.onActivityCreated(savedInstanceState);
            ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).
                    registerCarrierNumberEditText((SimpleEditText) findCachedView(R.id.phonenumberEditText));
            // With no address, the fields keep their layout defaults and only the listeners below
            // are wired. Gravity 16 | 5 or 3 is CENTER_VERTICAL with RIGHT in right-to-left
            // layouts, or LEFT otherwise.
            if ((this.address) != null) {
                ((SimpleTextView) findCachedView(R.id.addressValueTextView)).
                        setGravity(16 | (ResourceUtils.isRtl ? 5 : 3));

                ((SimpleTextView) findCachedView(R.id.addressValueTextView)).
                        setText(((this.address) == null) ? null : this.address.getAddress());

                ((AppCompatImageView) findCachedView(R.id.circleChooseAddressImageView)).
                        setImageResource(R.drawable.ic_pickup);

                ((BoldTextView) findCachedView(R.id.saveButton)).
                        setText(ResourceUtils.getString(requireContext(), R.string.saveAddressDetails));

                ((BoldTextView) findCachedView(R.id.titleOptionalTextView)).
                        setText(ResourceUtils.getString(requireContext(), R.string.bookMarkDetails));


                ((SimpleEditText) findCachedView(R.id.titleEditText)).
                        setText(((this.address) == null) ? null : this.address.getTitle());

                ((SimpleEditText) findCachedView(R.id.fullNameEditText)).
                        setText(((this.address) == null) ? null : this.address.getFullName());

                ((SimpleEditText) findCachedView(R.id.blockEditText)).
                        setText(((this.address) == null) ? null : this.address.getBuildingBlock());

                ((SimpleEditText) findCachedView(R.id.floorEditText)).
                        setText(((this.address) == null) ? null : this.address.getFloor());

                ((SimpleEditText) findCachedView(R.id.roomEditText)).
                        setText(((this.address) == null) ? null : this.address.getRoom());

                ((SimpleEditText) findCachedView(R.id.noteEditText)).
                        setText(((this.address) == null) ? null : this.address.getDescription());

                // A null or empty phone skips the phone prefill.
                String phone = (this.address != null) ? this.address.getPhone() : null;
                Boolean hasPhoneNumber = (phone != null) ? phone.length() > 0 : false;
                Objects.requireNonNull(hasPhoneNumber);
                if (hasPhoneNumber) {
                    phone = (this.address != null) ? this.address.getPhone() : null;
                    hasPhoneNumber = (phone != null)
                            ? StringsKt.startsWith(phone, "00", false)
                            : null;
                    Objects.requireNonNull(hasPhoneNumber);
                    // A leading "00" is removed before setFullNumber, so "00441234567" becomes
                    // "441234567". Any other number is passed whole.
                    if (hasPhoneNumber) {

                        ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).
                                setFullNumber(StringsKt.
                                        removeRange(this.address.getPhone(), 0, 2).
                                        toString());
                    } else {
                        ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).
                                setFullNumber((this.address == null) ? null : this.address.getPhone());
                    }
                }
            }

            ((SimpleEditText) findCachedView(R.id.emailEditText)).
                    setOnFocusChangeListener(new ExpandOnFocusListener(this));


            ((SimpleEditText) findCachedView(R.id.noteEditText)).
                    setOnFocusChangeListener(new ExpandOnFocusListener2(this));


            ((SimpleEditText) findCachedView(R.id.phonenumberEditText)).
                    setOnFocusChangeListener(new ExpandOnFocusListener3(this));





            ((SimpleEditText) findCachedView(R.id.titleEditText)).
                    addTextChangedListener(new TextWatcherAdapter(new TitleErrorWatcher(this)));

            ((SimpleEditText) findCachedView(R.id.emailEditText)).
                    addTextChangedListener(new TextWatcherAdapter(new EmailErrorWatcher(this)));

            ((BoldTextView) findCachedView(R.id.saveButton)).
                    setOnClickListener(new EditNameClickListener(this, 5));

            ((FrameLayout) findCachedView(R.id.parentSelectContact)).
                    setOnClickListener(new DialogClickListener2(this, 1));

            ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).
                    setOnCountryChangeListener(new ForwardingCallback(this));

            ((CountryCodePicker) findCachedView(R.id.countryCodeCodePicker)).
                    post(new DeferredTask(this, 0));

            BottomSheetBehavior<?> behavior =
                    this.behavior;
            // With no behavior, the sheet opens in whatever state it already has.
            if (behavior != null) {

                // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
                behavior.setState(3);
            }
            return;
        }
    }

    @Override
    public void clearViews() {
        // Only forgets the cached views; findCachedView looks them up again from getView() on its
        // next call.
        this.viewCache.clear();
    }

    /**
     * Looks up a view by id once and caches it. It returns null before the view exists or after it
     * is gone. A miss is not cached, so a later call tries again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Only RESULT_OK is handled; any other result, such as a cancel, leaves the form unchanged.
     */
    public static void onContactPicked(
            AddressBookAddressDetailsBottomSheet sheet,
            ActivityResult result) {
        {
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
                    Intent intent = result.getData();

                    Uri contactUri = null;
                    if (intent != null) {
                        contactUri = intent.getData();
                    }
                    // A result without a data URI throws NullPointerException here, which the
                    // generic catch turns into the failedRequest toast.
                    Objects.requireNonNull(contactUri);


                    // A null projection returns every column, and only the first row is read.
                    // getColumnIndexOrThrow throws if Phone.NUMBER is absent, which also ends in
                    // the generic catch.
                    Cursor cursor = sheet.getHostActivity().
                            managedQuery(
                                    contactUri, null, null, null, null);

                    cursor.moveToFirst();


                    int column =
                            cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER);

                    // The field first gets this number without its first character, so
                    // "+12025550100" gives "12025550100". That text stays only if parsing below
                    // fails.
                    String phone =
                            cursor.getString(column);

                    {
                        ((SimpleEditText) sheet.findCachedView(R.id.phonenumberEditText)).
                                setText(phone.substring(1));


                        String accountNumber = phone;
                        // With an empty region, only numbers in international form with a leading
                        // "+" parse. Anything else throws NumberParseException and shows the
                        // checkCountryCode toast.
                        PhoneNumber phoneNumber =
                                PhoneNumberUtil.createInstance(sheet.requireContext()).parse(accountNumber, "");
                        int countryCode =
                                phoneNumber.getCountryCode();


                        // For "+1 202 555 0100" this yields country code 1 and national number
                        // 2025550100. Turning the long into text drops any leading zero.
                        long phoneNumber2 = phoneNumber.getNationalNumber();


                        ((CountryCodePicker) sheet.findCachedView(R.id.countryCodeCodePicker)).
                                setCountryForPhoneCode(countryCode);


                        ((SimpleEditText) sheet.findCachedView(R.id.phonenumberEditText)).
                                setText(String.valueOf(phoneNumber2));
                    }
                } catch (NumberParseException e) {
                    ResourceUtils.showToast(
                            sheet.requireContext(), ResourceUtils.getString(sheet.requireContext(), R.string.checkCountryCode));
                } catch (Exception e) {
                    ResourceUtils.showToast(
                            sheet.requireContext(), ResourceUtils.getString(sheet.requireContext(), R.string.failedRequest));
                }
            }

            return;
        }
    }

    public static final int defaultFlags = 0;

}
