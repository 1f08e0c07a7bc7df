/*
 * Shows the address book held in AppSettings.notifications on a screen whose views are looked up
 * once and kept in viewCache. onCreate maps AddressBookViewModel to its provider in a
 * ViewModelFactory. onViewCreated obtains that view model and attaches four handler objects to its
 * list, error and delete LiveData. onAnimationDone binds clicks, then either loads the list
 * through a coroutine or shows it at once. onSubmitted opens a per-address bottom sheet with
 * delete and edit actions, and onDestroyView dismisses it and drops the fragment's references.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.View;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;

import app.address.ui.AddressAdapter;
import addressbook.AddressBookViewModel;
import addressbook.GetAddressBookListCoroutine;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import callbacks.SubmitListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.di.AppComponent2;

import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import listeners2.AddressBookActionClickListener;
import listeners2.AddressBookDeleteClickListener;

import livedata.LiveDataObserver;

import app.model.AddressBookModel;

import ph.vroomvroom.R;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import gallery.BackClickListener;
import ui.RetryClickListener;

import app.viewmodel.ViewModelFactory;

import views.ViewUtils;

public final class AddressBookFragment extends BaseFragment<MainActivity> implements SubmitListener {

    public static final int DEFAULT_FLAG = 0;
    public static final int NONE = 0;

    /**
     * Set in onViewCreated and nulled in onDestroyView; onAnimationDone starts a load only while
     * it is non-null.
     */
    public AddressBookViewModel viewModel;
    /**
     * Dismissed by DeleteSuccessHandler and DeleteErrorHandler when a delete finishes, and nulled
     * in onDestroyView.
     */
    public LoadingDialog progressDialog;
    /**
     * Wraps the shared AppSettings.notifications list, so DeleteSuccessHandler can remove from
     * that list and then only needs notifyDataSetChanged.
     */
    public AddressAdapter addressAdapter;
    /**
     * At most one action sheet is kept; onSubmitted dismisses the old one first, and
     * DeleteSuccessHandler dismisses it after a delete.
     */
    public BottomSheetDialog actionSheet;
    // Views already looked up by id, cleared together with the view
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Called with the address the user picked; builds a new sheet titled with it, aligns the
     * remove and edit labels to the reading direction and wires both to listeners carrying this
     * same model.
     */
    @Override
    public void onSubmitted(AddressBookModel data) {
        // Dismissing first keeps repeated taps from stacking sheets on screen.
        AppCompatDialog previousSheet = this.actionSheet;
        if (previousSheet != null) {
            previousSheet.dismiss();
            this.actionSheet = null;
        }

        this.actionSheet = new BottomSheetDialog(requireContext());
        this.actionSheet.setContentView(R.layout.bottomsheet_address_book_address_action);

        BoldTextView titleTextView = null;
        if (actionSheet != null) {
            titleTextView = actionSheet.findViewById(R.id.titleTextView);
        }
        if (titleTextView != null) {
            titleTextView.setText(data.getTitle());
        }

        // With ResourceUtils.isRtl true both labels are right-aligned, otherwise left-aligned;
        // they are vertically centered either way.
        if (ResourceUtils.isRtl) {
            SimpleTextView removeTextView = null;
            if (actionSheet != null) {
                removeTextView = actionSheet.findViewById(R.id.removeTextView);
            }
            if (removeTextView != null) {
                removeTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }

            SimpleTextView editTextView = null;
            if (actionSheet != null) {
                editTextView = actionSheet.findViewById(R.id.editTextView);
            }
            if (editTextView != null) {
                editTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        } else {
            SimpleTextView removeTextView = null;
            if (actionSheet != null) {
                removeTextView = actionSheet.findViewById(R.id.removeTextView);
            }
            if (removeTextView != null) {
                removeTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            SimpleTextView editTextView = null;
            if (actionSheet != null) {
                editTextView = actionSheet.findViewById(R.id.editTextView);
            }
            if (editTextView != null) {
                editTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }

        if (actionSheet != null) {
            SimpleTextView removeTextView = actionSheet.findViewById(R.id.removeTextView);
            if (removeTextView != null) {
                removeTextView.setOnClickListener(new AddressBookDeleteClickListener(this, data, 0));
            }
        }

        if (actionSheet != null) {
            SimpleTextView editTextView = actionSheet.findViewById(R.id.editTextView);
            if (editTextView != null) {
                editTextView.setOnClickListener(new AddressBookActionClickListener(data, this, 0));
            }
        }

        if (actionSheet != null) {
            actionSheet.show();
        }
    }

    /**
     * Runs after the entry animation. A null AppSettings.notifications means no list is held yet,
     * so a GetAddressBookListCoroutine is launched in the view model's scope.
     */
    @Override
    public void onAnimationDone() {
        findCachedViewById(R.id.backImageView).setOnClickListener(new BackClickListener(this, 1));
        findCachedViewById(R.id.tryAgainTextView).setOnClickListener(new RetryClickListener(this, 3));
        findCachedViewById(R.id.addButton).setOnClickListener(new BackClickListener(this, 4));

        if (AppSettings.notifications == null) {
            AddressBookViewModel viewModel = this.viewModel;
            // viewModel is set only by onViewCreated, so if this runs before it or after
            // onDestroyView, no load starts.
            if (viewModel != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new GetAddressBookListCoroutine(viewModel).execute(continuation));
            }
        } else {
            // A non-null list skips the fetch even when empty; showAddressList then falls through
            // to the empty state.
            showAddressList();
        }
    }

    /**
     * Sets viewModelFactory from the activity subcomponent, mapping only AddressBookViewModel,
     * before onViewCreated asks for that view model through getViewModelFactory.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent2.ActivitySubcomponent component =
                (AppComponent2.ActivitySubcomponent) getAppComponent().getActivityComponent();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(AddressBookViewModel.class, component.addressBookViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dispose of the dialog when this fragment view is cleared
        AppCompatDialog sheet = actionSheet;
        if (sheet != null) {
            sheet.dismiss();
            actionSheet = null;
        }
        if (addressAdapter != null) {
            addressAdapter = null;
        }
        if (progressDialog != null) {
            progressDialog = null;
        }
        if (viewModel != null) {
            viewModel = null;
        }
        // Without this, findCachedViewById would return views from the old hierarchy after the
        // view is recreated.
        viewCache.clear();
    }

    /**
     * Observers are tied to getViewLifecycleOwner, so they stop with the view; viewModel is
     * assigned only after all four are attached.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AddressBookViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(AddressBookViewModel.class);
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.addressBookList, new GetAddressListHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.addressBookError, new FailureHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.deleteAddressSuccess, new DeleteSuccessHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.deleteAddressError, new DeleteErrorHandler(this));
        viewModel = model;
    }

    /**
     * A non-empty list hides progress, empty and error views and shows the list; a null or empty
     * one goes to showEmptyState.
     */
    public final void showAddressList() {
        // validate data size
        ArrayList<AddressBookModel> addresses = AppSettings.notifications;
        if (addresses != null && !addresses.isEmpty()) {
            ViewUtils.hide(findCachedViewById(R.id.addressBookProgressBar));
            ViewUtils.hide(findCachedViewById(R.id.noAddressImageView));
            ViewUtils.hide(findCachedViewById(R.id.noAddressTitleTextView));
            ViewUtils.hide(findCachedViewById(R.id.noAddressDescTextView));
            ViewUtils.hide(findCachedViewById(R.id.parentError));

            ViewUtils.show(findCachedViewById(R.id.addImageView));
            ViewUtils.show(findCachedViewById(R.id.addButton));
            ViewUtils.show(findCachedViewById(R.id.addressRcy));

            if (this.addressAdapter != null) {
                this.addressAdapter = null;
            }

            // Each call builds a new adapter over the shared list and replaces the previous one on
            // addressRcy.
            this.addressAdapter = new AddressAdapter(AppSettings.notifications, this, requireContext());
            ((AnimatedRecyclerView) findCachedViewById(R.id.addressRcy)).setAdapter(this.addressAdapter);
            if (this.addressAdapter != null) {
                this.addressAdapter.notifyDataSetChanged();
            }
            return;
        }
        showEmptyState();
    }

    /**
     * The add controls stay visible while the list and error panel are hidden.
     */
    public final void showEmptyState() {
        ViewUtils.hide(findCachedViewById(R.id.addressBookProgressBar));
        ViewUtils.show(findCachedViewById(R.id.noAddressImageView));
        ViewUtils.show(findCachedViewById(R.id.noAddressTitleTextView));
        ViewUtils.show(findCachedViewById(R.id.noAddressDescTextView));
        ViewUtils.hide(findCachedViewById(R.id.parentError));

        ViewUtils.show(findCachedViewById(R.id.addImageView));
        ViewUtils.show(findCachedViewById(R.id.addButton));
        ViewUtils.hide(findCachedViewById(R.id.addressRcy));
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_address_book;
    }

    /**
     * Returns the cached view, or looks it up under getView and caches a hit. Misses are not
     * cached, so they are searched again next call; with no root view it returns null. The first
     * call for addressRcy runs findViewById, later calls read the map.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
