/*
 * Shows one saved card and lets the user remove it. The card number, expiry and brand come from
 * the navigation arguments that PaymentMethodsFragment builds. onCreate installs a factory that
 * can build only DeletePaymentMethodViewModel, and onViewCreated gets that view model and attaches
 * the error and success handlers to its LiveData. onAnimationDone fills the text views and wires
 * the remove and back clicks. Views are looked up through a per-fragment cache that is emptied
 * when the view is destroyed.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.ManagePaymentMethod.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.ui.click.FragmentClickListener;
import app.di.AppComponent2;
import gallery.ClickListener;
import livedata.LiveDataObserver;
import app.paymentmethod.DeletePaymentMethodViewModel;
import app.util.Checks;
import ph.vroomvroom.R;
import app.prefs.ResourceUtils;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ManagePaymentMethodFragment extends BaseFragment<MainActivity> {
    public DeletePaymentMethodViewModel viewModel;
    /**
     * Maps view ids to views found in the current layout. clearViews empties it so views from a
     * destroyed layout are never reused.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int defaultFlags = 0;

    /**
     * Uses requireArguments, so the fragment must be opened with a bundle. In right-to-left
     * layouts the mask goes after the digits: "4242" shows as "4242 ****" there and "**** 4242"
     * otherwise. A missing expireDate shows as the text "null" because String.valueOf is applied
     * to the bundle value.
     */
    @Override
    public void onAnimationDone() {
        ((SimpleTextView)this.getCachedView(R.id.cardNumberTextView)).setText(ResourceUtils.isRtl ? (requireArguments().get("cardNumber") + " ****") : ("**** " + requireArguments().get("cardNumber")));
        ((SimpleTextView)this.getCachedView(R.id.expireDateTextView)).setText(String.valueOf(requireArguments().get("expireDate")));
        ((BoldTextView)this.getCachedView(R.id.titleTextView)).setText(ResourceUtils.formatBrand(String.valueOf(requireArguments().get("brand"))));
        ((BoldTextView)this.getCachedView(R.id.removeTextView)).setOnClickListener(new ClickListener(this, 3));
        ((AppCompatImageView)this.getCachedView(R.id.backImageView)).setOnClickListener(new FragmentClickListener(this, 4));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.ManagePaymentMethodComponentImpl component = (AppComponent2.ManagePaymentMethodComponentImpl)this.getAppComponent().managePaymentMethodComponent();
        // The factory maps only DeletePaymentMethodViewModel to the component's provider. It has
        // to be set here, before onViewCreated asks the factory for that class.
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(DeletePaymentMethodViewModel.class, component.viewModelProvider));
        this.date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the fragment, so it outlives a recreated view. The observers
        // below are tied to the view lifecycle owner instead, and are attached again on each
        // onViewCreated.
        ViewModel model = ViewModelProviders.of(this, this.getViewModelFactory()).get(DeletePaymentMethodViewModel.class);
        Checks.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…, factory)[T::class.java]");
        DeletePaymentMethodViewModel deleteViewModel = (DeletePaymentMethodViewModel)model;
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        Checks.checkExpressionValueIsNotNull(errorOwner, "viewLifecycleOwner");
        // Failure text from deleteMessage goes to the error handler, and success text from
        // deleteStatus goes to the success handler. Both call back into this fragment.
        LiveDataObserver.observe(deleteViewModel, errorOwner, deleteViewModel.deleteMessage, new DeletePaymentMethodErrorHandler(this));
        LifecycleOwner successOwner = this.getViewLifecycleOwner();
        Checks.checkExpressionValueIsNotNull(successOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(deleteViewModel, successOwner, deleteViewModel.deleteStatus, new DeletePaymentMethodSuccessHandler(this));
        this.viewModel = deleteViewModel;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_manage_payment_methods;
    }

    /**
     * Returns the view for id and caches hits. On a cache miss it searches the current root view
     * and stores the result only if one is found, so a failed lookup is retried on the next call.
     * It returns null, caching nothing, while the fragment has no view.
     */
    public View getCachedView(int id) {
        View result;
        Map cache = this.viewCache;
        Object cached = cache.get(id);
        if(((View)cached) == null) {
            View root = this.getView();
            if(root != null) {
                cached = root.findViewById(id);
            }
            else {
                result = null;
                return result;
            }

            if(cached != null) {
                cache.put(id, ((View)cached));
            }
        }

        result = ((View)cached);
        return result;
    }
}
