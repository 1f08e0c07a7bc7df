/*
 * Shows a dialog for editing the customer's email address, backed by a view model from a factory
 * that onCreate builds from the app component. onViewCreated gets the view model and binds four of
 * its LiveData streams to the handler classes in this package. Those handlers call back into the
 * dialog's fields and cached views. onActivityCreated then fills the email field from local
 * storage and wires the back button, the save button and the text watcher. Views are found through
 * getCachedView, and onDestroyView clears its cache along with the view model and listener
 * references.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import callbacks.DataListener;
import app.ui.click.ActionClickListener;
import app.ui.click.DialogClickListener2;
import app.di.AppComponent;
import app.di.AppComponent2;
import editemail.EmailViewModel;
import emailinput.EmailTextChangeHandler;
import views.ViewUtils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import livedata.LiveDataObserver;
import app.util.Checks;
import ph.vroomvroom.R;
import utils.TextWatcherAdapter;
import app.viewmodel.ViewModelFactory;

public final class EditEmailDialog extends BaseDialogFragment<MainActivity> {

    public static final int NO_FLAGS = 0;

    /**
     * Views keyed by resource id. Only non-null lookups are stored, and onDestroyView empties the
     * map so no entry outlives its view hierarchy.
     */
    public Map<Integer, View> viewCache;
    /**
     * True while a save is in progress; only setSaving changes it.
     */
    public boolean isSaving;
    /**
     * Receives the saved email on success. It is null after onDestroyView, or when the dialog was
     * built with the no-argument constructor.
     */
    public DataListener listener;
    public EmailViewModel viewModel;


    public EditEmailDialog() {

        viewCache = new LinkedHashMap<Integer, View>();
    }

    public EditEmailDialog(final DataListener listener) {

        this();
        Checks.requireNotNullParam(listener, "iEditAccountInfo");
        this.listener = listener;
    }


    /**
     * Swaps the save label for a progress bar while saving, and swaps them back afterwards. The
     * success, failure and error handlers each call this with false before anything else.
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

    // Settings
    @Override
    public int layoutId() {
        return R.layout.fragment_edit_email;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }



    // Overriding Functions
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Checks.requireNotNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(EmailViewModel.class);

        EmailViewModel emailViewModel = this.viewModel;
        // Observers follow the view lifecycle, so they stop when the view is destroyed and are
        // registered again on each onViewCreated.
        LifecycleOwner observer = this.getViewLifecycleOwner();
        LiveDataObserver.observe(emailViewModel, observer, emailViewModel.emailLiveData, new CustomerEmailHandler(this));

        LiveDataObserver.observe(emailViewModel, observer, emailViewModel.successLiveData, new EditEmailSuccessHandler(this));

        LiveDataObserver.observe(emailViewModel, observer, emailViewModel.failureLiveData, new EditEmailFailureHandler(this));

        LiveDataObserver.observe(emailViewModel, observer, emailViewModel.errorLiveData, new EditEmailErrorHandler(this));

        // A restored instance dismisses itself at once. The framework re-creates fragments through
        // the no-argument constructor, which leaves listener null, so no result could be
        // delivered.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {

        // Drops the view model, the listener and the cached views of the destroyed hierarchy so
        // that none of them is reused later.
        super.onDestroyView();
        if (this.viewModel != null) {
            this.viewModel = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
      this.clearViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppComponent component = getAppComponent();
        // If the component or its repository is absent, no factory is built here.
        if (component != null) {
            Object authRepo = component.getRetrofitSessionRepo();
            if (authRepo != null) {
                AppComponent2.WishlistComponentImpl wishlistComponent = (AppComponent2.WishlistComponentImpl) authRepo;
                // The factory maps only EmailViewModel to the component's creator. onCreate runs
                // before onViewCreated, where the view model is requested.
                this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(EmailViewModel.class, wishlistComponent.creator));
                this.date = wishlistComponent.self.viewModelProvider.get();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // viewModel is set in onViewCreated, which runs earlier. The value posted here reaches
        // CustomerEmailHandler, which writes it into the email field.
        if (this.viewModel != null) {
            EmailViewModel viewModel = this.viewModel;
            String customerEmail = viewModel.emailUsecase.getCustomerLocalRepo().getLanguage();
            viewModel.emailLiveData.setValue(customerEmail);
        }


        ((AppCompatImageView) this.getCachedView(R.id.backImageView)).setOnClickListener(new DialogClickListener2(this, 3));
        ((BoldTextView) this.getCachedView(R.id.saveTextView)).setOnClickListener(new ActionClickListener(this,4));

        // Every text change in the email field is routed to EmailTextChangeHandler, which is bound
        // to this dialog.
        final EmailTextChangeHandler handler = new EmailTextChangeHandler(this);
        ((SimpleEditText) this.getCachedView(R.id.emailEditText)).addTextChangedListener(new TextWatcherAdapter(handler));
    }

    @Override
      public void clearViews() {
          viewCache.clear();
      }

      // Finds a view by id and caches it once it has been found.
      public View getCachedView(int num) {
          View fragmentPayoutMethodsSug = viewCache.get(num);
          // Null results are not cached, so a lookup made before the view exists, or for an id
          // that is not found, is retried on the next call.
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
}
