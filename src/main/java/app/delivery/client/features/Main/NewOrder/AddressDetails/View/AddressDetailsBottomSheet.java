/*
 * Shows a bottom sheet where the user enters contact details (name, block, floor, room, email,
 * note and phone) for a pickup or dropoff address. The constructor stores the address model and
 * listener. onCreate builds a view-model factory from the dependency component, and onViewCreated
 * gets a MapSearchViewModel whose search results reach PlaceNameCallback, which stores the place
 * in searchedPlace and shows its address. onActivityCreated runs after the view exists and fills
 * the form from the model and wires the field and button listeners. The contact launcher sends
 * picked contacts to onContactPicked, and every view lookup goes through findCachedViewById, whose
 * cache onDestroyView and clearViews empty.
 */
package app.delivery.client.features.Main.NewOrder.AddressDetails.View;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import callbacks.ItemListener;
import app.ui.click.FragmentClickListener;
import app.di.AppComponent2;
import app.address.focus.AddressSheetFocusHandler;
import app.address.focus.AddressSheetFocusListener;
import app.address.focus.EmailTextWatcher;
import listener.ParentClickListener;
import mapsearch.MapSearchViewModel;
import app.model.AddressDetailsModel;
import app.model.SearchAddressModel;
import livedata.LiveDataObserver;
import app.util.Checks;
import ph.vroomvroom.R;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import app.prefs.ResourceUtils;
import utils.TextWatcherAdapter;
import app.tasks.FragmentCallbackRouter;
import kotlin.text.StringsKt;
import app.viewmodel.ViewModelFactory;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hbb20.CountryCodePicker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Create a [AddressDetailsBottomSheet] to get detailed information about a
 * pickup or dropoff address.
 */
public final class AddressDetailsBottomSheet extends BaseBottomSheetDialog<MainActivity> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed, before it is started, as AndroidX requires; each result is handed to the static
     * onContactPicked together with this sheet.
     */
    public final ActivityResultLauncher<Intent> contactLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onContactPicked(this, result));

    /**
     * Maps a view id to the view found under the current root view, so entries are only valid
     * until onDestroyView clears them.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Set by the two-argument constructor; when null, onActivityCreated leaves the form, icon and
     * texts as the layout defines them.
     */
    public AddressDetailsModel address;

    /**
     * Assigned in onViewCreated and dropped in onDestroyView, so it is non-null only while the
     * view exists.
     */
    public MapSearchViewModel viewModel;

    /**
     * Overwritten by PlaceNameCallback each time the view model emits a search result.
     */
    public SearchAddressModel searchedPlace;

    public ItemListener factory;

    /**
     * Reads the phone number of the contact picked from the device's contact
     * list and fills in the phone fields.
     */
    public static void onContactPicked(AddressDetailsBottomSheet sheet, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                Uri contactData = data == null ? null : data.getData();
                // A missing result Intent or URI ends up in the generic catch below, which shows
                // the failedRequest toast, as does an empty cursor when getString fails.
                Checks.checkNotNull(contactData);
                @SuppressWarnings("deprecation")
                Cursor cursor = sheet.getHostActivity().managedQuery(contactData, null, null, null, null);
                Checks.checkExpressionValue(cursor, "getParentActivity().mana…, null, null, null, null)");
                cursor.moveToFirst();
                int column = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = cursor.getString(column);
                Checks.checkExpressionValue(number, "cursor.getString(cursor.…nDataKinds.Phone.NUMBER))");
                ((SimpleEditText) sheet.findCachedViewById(R.id.phonenumberEditText)).setText(number.substring(1));
                PhoneNumber parser =
                        PhoneNumberUtil.createInstance(sheet.requireContext()).parse(number, "");
                long phoneNumber = parser.getNationalNumber();
                int areaCode = parser.getCountryCode();
                ((CountryCodePicker) sheet.findCachedViewById(R.id.countryCodeCodePicker)).setCountryForPhoneCode(areaCode);
                ((SimpleEditText) sheet.findCachedViewById(R.id.phonenumberEditText)).setText(String.valueOf(phoneNumber));
            } catch (NumberParseException e) {
                // The toast is skipped once the view has gone, since the result can arrive after
                // the sheet's view is destroyed.
                if (sheet.getView() != null)
                    ResourceUtils.showToast(sheet.requireContext(),
                            ResourceUtils.getString(sheet.requireContext(),
                                    R.string.checkCountryCode));
            } catch (Exception e) {
                ResourceUtils.showToast(sheet.requireContext(),
                        ResourceUtils.getString(sheet.requireContext(),
                                R.string.failedRequest));
            }
        }
    }

    /**
     * Fills in the form from the given address and sets up the listeners of
     * the input fields and buttons.
     *
     * @param savedInstanceState A mapping from String keys to various
     *                           Parcelable values.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Links the phone field to the country picker so the picker reads and formats the carrier
        // number typed there.
        super.onActivityCreated(savedInstanceState);
        ((CountryCodePicker) findCachedViewById(R.id.countryCodeCodePicker))
                .registerCarrierNumberEditText((SimpleEditText) findCachedViewById(R.id.phonenumberEditText));
        ((SimpleTextView) findCachedViewById(R.id.addressValueTextView))
                .setGravity((ResourceUtils.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // With no address, the listeners below are still attached, but no field is filled.
        if (address != null) {
            ((SimpleTextView) findCachedViewById(R.id.addressValueTextView))
                    .setText((address == null) ? null : address.address);
            // Type 10 gets the pickup icon and pickup texts; any other type falls through to the
            // dropoff look.
            if (address != null && address.addressType == 10) {
                ((AppCompatImageView) findCachedViewById(R.id.circleChooseAddressImageView))
                        .setImageResource(R.drawable.ic_pickup);
                ((BoldTextView) findCachedViewById(R.id.saveButton)).setText(
                        ResourceUtils.getString(requireContext(), R.string.savePickupDetails));
                ((BoldTextView) findCachedViewById(R.id.titleOptionalTextView)).setText(
                        ResourceUtils.getString(requireContext(), R.string.pickupInfoOptional));
            } else {
                ((AppCompatImageView) findCachedViewById(R.id.circleChooseAddressImageView))
                        .setImageResource(R.drawable.ic_dropoff);
                ((BoldTextView) findCachedViewById(R.id.saveButton)).setText(
                        ResourceUtils.getString(requireContext(), R.string.saveDropoffDetails));
                ((BoldTextView) findCachedViewById(R.id.titleOptionalTextView)).setText(
                        ResourceUtils.getString(requireContext(), R.string.dropoffInfoOptional));
            }
            ((SimpleEditText) findCachedViewById(R.id.fullNameEditText)).setText(address.fullName);
            ((SimpleEditText) findCachedViewById(R.id.blockEditText)).setText(address.block);
            ((SimpleEditText) findCachedViewById(R.id.floorEditText)).setText(address.floor);
            ((SimpleEditText) findCachedViewById(R.id.roomEditText)).setText(address.room);
            ((SimpleEditText) findCachedViewById(R.id.emailEditText)).setText(address.email);
            ((SimpleEditText) findCachedViewById(R.id.noteEditText)).setText(address.note);
            String phoneNumber = address == null ? null : address.phoneNumber;
            Checks.checkNotNull(phoneNumber);
            // A null phone number is passed to checkNotNull, and an empty one skips the picker,
            // leaving its default country.
            if (!(phoneNumber.length() <= 0)) {
                String phoneNumber2 = address == null ? null : address.phoneNumber;
                Checks.checkNotNull(phoneNumber2);
                // A number in "00" form such as "00639171234567" is handed to the picker as
                // "639171234567", so the picker can split off the country code.
                if (StringsKt.startsWith(phoneNumber2, "00", false)) {
                    String fullNumber = address == null ? null : address.phoneNumber;
                    Checks.checkNotNull(fullNumber);
                    // The leading "00" is dropped before the number goes to the picker
                    ((CountryCodePicker) findCachedViewById(R.id.countryCodeCodePicker))
                            .setFullNumber(StringsKt.removeRange(fullNumber, 0, 2).toString());
                } else {
                    // Numbers without the "00" prefix go to the picker exactly as stored.
                    String fullNumber = address == null ? null : address.phoneNumber;
                    Checks.checkNotNull(fullNumber);
                    ((CountryCodePicker) findCachedViewById(R.id.countryCodeCodePicker)).setFullNumber(fullNumber);
                }
            }
        }
        ((SimpleEditText) findCachedViewById(R.id.emailEditText)).setOnFocusChangeListener(new AddressSheetFocusListener(this));
        ((SimpleEditText) findCachedViewById(R.id.noteEditText)).setOnFocusChangeListener(new AddressSheetFocusHandler(this));
        ((SimpleEditText) findCachedViewById(R.id.emailEditText)).addTextChangedListener(new TextWatcherAdapter(new EmailTextWatcher(this)));
        ((BoldTextView) findCachedViewById(R.id.saveButton)).setOnClickListener(new FragmentClickListener(this, 7));
        ((FrameLayout) findCachedViewById(R.id.parentSelectContact)).setOnClickListener(new ParentClickListener(this, 4));
        ((CountryCodePicker) findCachedViewById(R.id.countryCodeCodePicker)).setOnCountryChangeListener(new FragmentCallbackRouter(this));
        ((CountryCodePicker) findCachedViewById(R.id.countryCodeCodePicker)).post(() -> ((SimpleEditText) findCachedViewById(R.id.phonenumberEditText)).setPadding(((CountryCodePicker) findCachedViewById(R.id.countryCodeCodePicker)).getWidth() + ResourceUtils.dpToPx(2f), 0, 0, 0));
        // The behavior comes from the base class; when present, the sheet opens fully expanded
        // instead of peeking.
        BottomSheetBehavior<?> behavior = this.behavior;
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public int layoutId() {
        // The base class inflates this layout, so every id looked up in this class must exist in
        // it.
        return R.layout.bottomsheet_address_details;
    }

    /**
     * @param savedInstanceState A mapping from String keys to various
     *                           Parcelable values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory knows only MapSearchViewModel, so it can create no other view-model class.
        AppComponent2.FragmentComponent component = getAppComponent().addressDetailsComponent();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(MapSearchViewModel.class, component.mapSearchViewModelProvider));
        // Filled from the component's provider at create time, before any view exists.
        date = component.appComponent.viewModelProvider.get();
        // Applies the sheet's dialog theme; setStyle must be called before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomsheetDialogStyle);
    }

    /**
     * This method is called when the bottom sheet View is being destroyed. It
     * releases the searched place and the view model and clears the view cache.
     */
    @Override
    public void onDestroyView() {
        // References are released after the base teardown so a dead view hierarchy is not kept
        // alive through the cache or model.
        super.onDestroyView();
        if (searchedPlace != null) {
            searchedPlace = null;
        }
        if (viewModel != null) {
            viewModel = null;
        }
        // Cached views belong to the destroyed hierarchy; clearing forces fresh lookups if a new
        // view is created.
        viewCache.clear();
    }

    /**
     * @param view               The View returned by onCreateView(LayoutInflater, ViewGroup,
     *                           Bundle).
     * @param savedInstanceState A mapping from String keys to various
     *                           Parcelable values.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Checks.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to this fragment, so the same view model is returned for as long
        // as the fragment lives.
        MapSearchViewModel mapSearchViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(MapSearchViewModel.class);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so
        // the callback never touches a dead view.
        LiveDataObserver.observe(mapSearchViewModel, viewLifecycleOwner, mapSearchViewModel.searchResults,
                new PlaceNameCallback(this));
        viewModel = mapSearchViewModel;
        // A sheet recreated from saved state is closed at once; the state-loss variant avoids the
        // exception dismiss throws after state is saved.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    /**
     * Takes the address to edit and a listener; either may be null.
     */
    public AddressDetailsBottomSheet(@Nullable AddressDetailsModel addressDetailsModel,
                                     @Nullable ItemListener factory) {
        this();
        address = addressDetailsModel;
        this.factory = factory;
    }

    /**
     * The framework calls this form when it recreates the fragment, leaving address and factory
     * null; onViewCreated then dismisses that instance.
     */
    public AddressDetailsBottomSheet() {
    }

    @Override
    public void clearViews() {
        // Empties the view cache, just as onDestroyView does.
        viewCache.clear();
    }

    /**
     * Returns the cached view when present; otherwise it searches the root view and caches only a
     * non-null result. It returns null before the view exists or when the id is absent, and such
     * misses are searched again on every call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
