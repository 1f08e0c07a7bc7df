/*
 * Dialog for searching and picking an address, titled as pick-up, drop-off or bookmark according
 * to the address type. Text typed in the search field is debounced by 600 ms and handed to
 * SearchTextCallback. In onViewCreated the fragment-scoped SearchAddressViewModel is obtained, and
 * its address list, selected address and error message are observed through AddressesHandler,
 * AddressDetailsHandler and FailureHandler. A picked address that already has coordinates goes
 * straight to the ItemListener. One without coordinates shows a loading overlay and starts a
 * detail lookup in the view model's scope; its result arrives through selectedAddress and
 * AddressDetailsHandler, which finishes the pick. Views are found through an id cache that is
 * cleared with the view.
 */
package app.delivery.client.features.Main.NewOrder.SearchAddress.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.inputmethod.InputMethodManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import address.AddressAdapter;
import address.AddressSelectListener;
import address.BaseAddressAdapter;

import addressSearch.SearchAddressViewModel;
import addressSearch.SearchWithAddressContinuation;

import callbacks.ItemListener;

import app.ui.click.FragmentClickListener;

import config.AppConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.di.AppComponent2;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.model.SearchAddressModel;

import livedata.LiveDataObserver;

import ph.vroomvroom.R;

import app.prefs.DebouncedTextWatcher;
import app.prefs.ResourceUtils;

import search.SearchTextCallback;

import app.viewmodel.ViewModelFactory;

public final class SearchAddressDialog extends BaseDialogFragment<MainActivity> implements AddressSelectListener {

    /**
     * Chooses the title: 10 gives pickUp, 11 gives dropOff, and any other value gives
     * addressBookmark. Both constructors start it at 10.
     */
    public int addressType;
    /**
     * Can be null, for example with the no-argument constructor, so every call site checks it
     * before use.
     */
    public ItemListener listener;
    public SearchAddressViewModel viewModel;
    public AddressAdapter adapter;
    public BaseAddressAdapter helper;
    /**
     * Shared with AddressAdapter; AddressesHandler replaces its contents in place.
     */
    public final ArrayList<SearchAddressModel> addresses = new ArrayList<SearchAddressModel>();
    public final ArrayList<Object> recentAddresses = new ArrayList<Object>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search_address;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.DialogAnimationVerticalSlide;
    }


    public SearchAddressDialog(int addressType, ItemListener listener) {
        super();

        this.addressType = 10;
        this.addressType = addressType;
        this.listener = listener;
    }

    /**
     * Leaves listener null and the type at 10, so a dialog built this way shows the pick-up title.
     */
    public SearchAddressDialog() {
        int defaultValue = AppConfig.defaultValue;
        this.addressType = 10;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView titleTextView = (BoldTextView) this.findCachedView(R.id.titleTextView);
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        Context context = this.requireContext();
        int addressType = this.addressType;
        // Worked example: addressType 11 fails the first test and passes the second, giving
        // R.string.dropOff; 12 fails both, giving R.string.addressBookmark.
        titleTextView.setText(ResourceUtils.getString(context,
                addressType == 10 ? R.string.pickUp
                : addressType == 11 ? R.string.dropOff : R.string.addressBookmark));
        // The adapter receives the addresses list itself and this dialog as its select listener,
        // so onAddressSelected handles taps.
        this.adapter = new AddressAdapter(this.addresses, this);
        ((RecyclerView) this.findCachedView(R.id.addressRcy)).setAdapter(this.adapter);
        ((RecyclerView) this.findCachedView(R.id.addressRcy)).setHasFixedSize(true);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        ((SimpleEditText) this.findCachedView(R.id.searchEditText))
                .addTextChangedListener(new DebouncedTextWatcher(600L, new SearchTextCallback(this)));
        ((AppCompatImageView) this.findCachedView(R.id.backImageView)).setOnClickListener(new FragmentClickListener(this, 8));
        // Focus and showSoftInput are posted to the field's message queue, so they run after the
        // current pass, once the view is attached and able to take focus.
        EditText searchEditText = (SimpleEditText) this.findCachedView(R.id.searchEditText);
        Context editTextContext = this.requireContext();
        searchEditText.post(() -> { searchEditText.requestFocus(); ((InputMethodManager) editTextContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT); });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<SearchAddressViewModel> viewModelClass = SearchAddressViewModel.class;
        AppComponent2.SubComponent subComponent = (AppComponent2.SubComponent) this.getAppComponent().subComponent();
        // The factory maps only SearchAddressViewModel to its provider. It is built here because
        // onCreate runs before onViewCreated, which asks for the view model through
        // getViewModelFactory.
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(viewModelClass, subComponent.searchAddressViewModelProvider));
        this.date = subComponent.appComponent.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SimpleEditText) this.findCachedView(R.id.searchEditText)).addTextChangedListener(null);
        if (this.adapter != null) {
            this.adapter = null;
        }

        if (this.helper != null) {
            this.helper = null;
        }

        // Cleared last, since the lookup above still goes through the cache.
        this.clearViews();
    }

    @Override
    public void onAddressSelected(SearchAddressModel address) {
        // Coordinates present: the pick finishes at once. Absent: the overlay stays up until
        // AddressDetailsHandler or FailureHandler hides it.
        if (address.getCoordinates() != null) {
            ItemListener listener = this.listener;
            if (listener != null) {
                listener.onStatusChanged(address);
            }

            this.dismissAllowingStateLoss();
        } else {
            ConstraintLayout parentLoading = (ConstraintLayout) this.findCachedView(R.id.parentLoading);
            ViewUtils.show(parentLoading);
            SearchAddressViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Place id, address text and secondary address are copied out before the coroutine
                // starts, so the lookup does not read the model object later.
                String placeId = address.getPlaceId();
                String addressText = address.getAddress();
                String secondaryAddress = address.getSecondaryAddress();
                // Loads the details of an address that has no coordinates yet
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SearchWithAddressContinuation(viewModel, placeId, addressText, secondaryAddress).searchWithAddress(continuation));
            }
        }

    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model instance is used for as long as this
        // fragment instance lives.
        ViewModel model = ViewModelProviders.of(this, this.getViewModelFactory()).get(SearchAddressViewModel.class);
        final SearchAddressViewModel viewModel = (SearchAddressViewModel) model;
        // The observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed and are registered again for any new view.
        LiveDataObserver.observe(viewModel, this.getViewLifecycleOwner(), viewModel.addresses, new AddressesHandler(this));
        LiveDataObserver.observe(viewModel, this.getViewLifecycleOwner(), viewModel.selectedAddress, new AddressDetailsHandler(this));
        LiveDataObserver.observe(viewModel, this.getViewLifecycleOwner(), viewModel.errorMessage, new FailureHandler(this));
        this.viewModel = viewModel;
        // A dialog restored from saved state is rebuilt through the no-argument constructor and so
        // has no listener; it closes itself instead of offering a search whose result would reach
        // no one.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }

    }

    /** Looks up a view of this dialog by id, caching the result. */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // Only found views are cached; a null result from a missing root or id is returned without
        // being stored.
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public static final int DEFAULT_VALUE2;

    static {
        DEFAULT_VALUE2 = 0;
    }

}
