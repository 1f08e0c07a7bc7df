/*
 * Shows a dialog for editing the customer's first and last name. onCreate builds a view model
 * factory from the app component, and onViewCreated gets the view model and binds five LiveData
 * streams to the handlers in this package. onActivityCreated fills both name fields from local
 * storage and wires the back button, the save button and one text watcher per field. The handlers
 * call back into setSaving, getCachedView and listener, so they all share the view cache that
 * onDestroyView clears.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditName.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import callbacks.DataListener;
import kotlin.collections.MapsKt;
import app.di.AppComponent2;
import app.editname.EditNameViewModel;
import views.ViewUtils;
import gallery.AvatarClickListener;
import gallery.ClickListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import livedata.LiveDataObserver;
import app.util.Checks;
import ph.vroomvroom.R;
import utils.TextWatcherAdapter;
import app.viewmodel.ViewModelFactory;
import watchers.EditNameWatcher;
import watchers.EditNameWatcherAlt;

public final class EditNameDialog extends BaseDialogFragment<MainActivity> {

    public static final int NO_FLAGS = 0;

    /**
     * Views keyed by resource id; only successful lookups are stored.
     */
    public Map<Integer, View> viewCache;
    public boolean isSaving;
    public DataListener listener;
    public EditNameViewModel viewModel;




    public EditNameDialog() {
        viewCache = new LinkedHashMap<Integer, View>();
    }

    /**
     * A null listener is accepted here; EditNameSuccessHandler skips the callback in that case.
     */
    public EditNameDialog(final DataListener listener) {
        this();
        this.listener = listener;
    }


    /**
     * Resets both name fields to the normal background and hides both error texts, undoing what
     * FirstNameErrorHandler and LastNameErrorHandler set. It is static, so the caller passes the
     * dialog in.
     */
    public static final void clearErrors(EditNameDialog editNameDialog) {

        ViewUtils.setBackgroundRes(editNameDialog.getCachedView((R.id.firstNameEditText)), R.drawable.edit_text_bg);
        ViewUtils.setBackgroundRes(editNameDialog.getCachedView((R.id.lastNameEditText)), R.drawable.edit_text_bg);
        ViewUtils.hide(editNameDialog.getCachedView(R.id.firstNameErrorTextView));
        ViewUtils.hide(editNameDialog.getCachedView(R.id.lastNameErrorTextView));

    }

    /**
     * Swaps the save label for a progress bar while saving. Every handler except
     * ClientFullNameHandler calls this with false first.
     */
    public final void setSaving(boolean saving) {

        isSaving = saving;
        if (saving) {
            ViewUtils.hide(this.getCachedView(R.id.saveTextView));
            ViewUtils.show(this.getCachedView(R.id.saveProgressBar));
        } else {
            ViewUtils.show(this.getCachedView(R.id.saveTextView));
            ViewUtils.hide(this.getCachedView(R.id.saveProgressBar));
        }
    }



    // Overriding Methods
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Checks.requireNotNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);

        this.viewModel = ViewModelProviders.of(this, this.getViewModelFactory()).get(EditNameViewModel.class);
        EditNameViewModel viewModel = this.viewModel;
        // Observers follow the view lifecycle and are registered again each time the view is
        // created.
        LifecycleOwner observer = this.getViewLifecycleOwner();
        // Streams are paired with handlers as follows: firstNameLiveData to FirstNameErrorHandler,
        // fullNameLiveData to LastNameErrorHandler, validationLiveData to ClientFullNameHandler,
        // lastNameLiveData to EditNameSuccessHandler, and errorLiveData to EditNameErrorHandler.
        // Each handler casts its value, so each stream's type must match its handler's argument
        // type.
        LiveDataObserver.observe(viewModel, observer, viewModel.firstNameLiveData, new FirstNameErrorHandler(this));

        LiveDataObserver.observe(viewModel, observer, viewModel.fullNameLiveData, new LastNameErrorHandler(this));

        LiveDataObserver.observe(viewModel, observer, viewModel.validationLiveData, new ClientFullNameHandler(this));

        LiveDataObserver.observe(viewModel, observer, viewModel.lastNameLiveData, new EditNameSuccessHandler(this));

        LiveDataObserver.observe(viewModel, observer, viewModel.errorLiveData, new EditNameErrorHandler(this));

        // A restored instance dismisses itself. The framework re-creates fragments through the
        // no-argument constructor, which leaves listener null.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view model and the cached views of the destroyed hierarchy.
        if (this.viewModel != null) {
            this.viewModel = null;
        }
            this.clearViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Class<EditNameViewModel> clazz = EditNameViewModel.class;
        // The cast requires the repository object to be a DeliveryComponentImpl. Its creator
        // becomes the only entry in the factory's map.
        final AppComponent2.DeliveryComponentImpl deliveryComponent = (AppComponent2.DeliveryComponentImpl) getAppComponent().getRetrofitAuthRepo();
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(clazz, deliveryComponent.creator));
        this.date = deliveryComponent.self.viewModelProvider.get();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // viewModel was set in onViewCreated. The map posted here carries the two keys that
        // ClientFullNameHandler reads, so both name fields get filled.
        if (this.viewModel != null) {
            EditNameViewModel viewModel = this.viewModel;
            MutableLiveData<HashMap<String, String>> fullNameLiveData = viewModel.validationLiveData;
            final String firstName = "firstName" ;
            final String s = viewModel.getCustomerFullNameUsecase.customerLocalRepo.getDeviceToken();
            final String lastName = "lastName" ;
            final String s2 = viewModel.getCustomerFullNameUsecase.customerLocalRepo.getUserName();
            // hashMapOf builds a two-entry HashMap from the pairs.
            final HashMap<String, String> hashMap = MapsKt.hashMapOf(new Pair<String, String>(firstName, s), new Pair<String, String>(lastName, s2));
            fullNameLiveData.setValue(hashMap);
        }

        ((AppCompatImageView) this.getCachedView(R.id.backImageView)).setOnClickListener(new AvatarClickListener(this, 2));
        ((BoldTextView) this.getCachedView(R.id.saveTextView)).setOnClickListener(new ClickListener(this, 4));
        ((SimpleEditText) this.getCachedView(R.id.firstNameEditText)).addTextChangedListener(new TextWatcherAdapter(new EditNameWatcher(this)));
        ((SimpleEditText) this.getCachedView(R.id.lastNameEditText)).addTextChangedListener(new TextWatcherAdapter(new EditNameWatcherAlt(this)));
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    // Finds a view by id and caches it once it has been found.
    public View getCachedView(int num) {
        View fragmentPayoutMethodsSug = viewCache.get(num);
        // Nulls are not cached, so a lookup made before the view exists, or for an id that is not
        // found, is retried later.
        if (fragmentPayoutMethodsSug == null) {
            View view = getView();
            if (view != null) {
                fragmentPayoutMethodsSug = view.findViewById(num);
                if (fragmentPayoutMethodsSug != null) {
                    viewCache.put(num, fragmentPayoutMethodsSug);
                }
            } else {
                fragmentPayoutMethodsSug = null;
            }
        }
        return fragmentPayoutMethodsSug;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_name;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }


}
