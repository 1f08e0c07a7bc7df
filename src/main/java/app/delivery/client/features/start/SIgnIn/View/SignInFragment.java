/*
 * Runs a sign-in screen that takes a phone number with a country code and asks the view model to
 * sign in. onCreate builds the view-model factory. onViewCreated fetches the view model and links
 * its failure, phone-error and success events to handler objects that call back into this
 * fragment. onActivityCreated, which runs after onViewCreated, wires the buttons, the number field
 * and the country picker. A next tap sets the loading flag and every handler clears it.
 */
package app.delivery.client.features.start.SIgnIn.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import gallery.ActionClickListener;

import com.hbb20.CountryCodePicker;

import app.di.AppComponent2;

import utils.TextWatcherAdapter;

import livedata.LiveDataObserver;

import ph.vroomvroom.R;

import signinview.SignInViewModel;

import signin2.SignInPhoneWatcher;

import app.ui.click.FragmentFocusTask;
import app.ui.listeners.MonitorStartListener;
import kotlin.text.StringsKt;

import app.viewmodel.ViewModelFactory;

import views.ViewUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SignInFragment extends BaseFragment<MainActivity> {
    public static final int INITIAL_VALUE = 0;

    /**
     * Caches views by id for the current view hierarchy; it is cleared in clearViews and
     * onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public SignInViewModel viewModel;
    public boolean loading;

    @Override
    public int layoutId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    // Looks up a view by id, caching it for later calls.
    public View getViewById(int id) {
        // A cache hit returns at once. Otherwise the id is searched in the current root view, and
        // only a non-null result is stored, so a missing root or id gives null and is searched
        // again next time.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((AppCompatImageView) getViewById(R.id.backImageView)).setOnClickListener(new ActionClickListener(this, 10));
        ((AppCompatImageView) getViewById(R.id.nextImageView)).setOnClickListener(v -> {
            // A number must be typed and no request running; the full number goes with its country code.
            if (MonitorStartListener.getTextLength((SimpleEditText) getViewById(R.id.phonenumberEditText)) > 0 && !this.loading) {
                setLoading(true);
                // The view model is normally set in onViewCreated, which runs before
                // onActivityCreated; the check guards the call anyway.
                if (this.viewModel != null) {
                    // getFullNumber joins the picker's country code with the digits of the
                    // registered edit text, so code 44 and number 7700900000 give 447700900000;
                    // the result is trimmed before it is sent.
                    this.viewModel.signIn(StringsKt.trim((CharSequence) ((CountryCodePicker) getViewById(R.id.countryCodeCodePicker)).getFullNumber()).toString());
                }
            }
        });
        ((SimpleEditText) getViewById(R.id.phonenumberEditText)).addTextChangedListener(new TextWatcherAdapter(new SignInPhoneWatcher(this)));
        ((CountryCodePicker) getViewById(R.id.countryCodeCodePicker)).registerCarrierNumberEditText((SimpleEditText) getViewById(R.id.phonenumberEditText));
        ((CountryCodePicker) getViewById(R.id.countryCodeCodePicker)).setOnCountryChangeListener(() -> ((CountryCodePicker) getViewById(R.id.countryCodeCodePicker)).post(new FragmentFocusTask(this, 3)));
        ((CountryCodePicker) getViewById(R.id.countryCodeCodePicker)).post(new FragmentFocusTask(this, 3));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Class<SignInViewModel> cls = SignInViewModel.class;
        AppComponent2.ContactComponentImpl contactComponentImpl = (AppComponent2.ContactComponentImpl) getAppComponent().contactComponent();
        // The factory knows one class, SignInViewModel, created by the contact component's
        // creator.
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(cls, contactComponentImpl.viewModelCreator));
        this.date = contactComponentImpl.appComponent.viewModelProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views from the destroyed hierarchy must not be returned after the view is created
        // again.
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewModel viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(SignInViewModel.class);
        SignInViewModel signInViewModel = (SignInViewModel) viewModel;
        // Each event stream is observed with the view lifecycle owner, so its handler, which holds
        // this fragment as its receiver, stops with the view.
        LiveDataObserver.observe(signInViewModel, getViewLifecycleOwner(), signInViewModel.failure, new FailureHandler(this));
        LiveDataObserver.observe(signInViewModel, getViewLifecycleOwner(), signInViewModel.phoneNumberError, new PhoneNumberErrorHandler(this));
        LiveDataObserver.observe(signInViewModel, getViewLifecycleOwner(), signInViewModel.success, new SuccessHandler(this));
        this.viewModel = signInViewModel;
    }

    public final void setLoading(boolean loading) {
        // While loading, the button takes circle_disable; leaving loading restores
        // bg_btn_circle_secondary, hides the spinner and shows the arrow.
        this.loading = loading;
        if (loading) {
            AppCompatImageView nextImageView = (AppCompatImageView) getViewById(R.id.nextImageView);
            ViewUtils.setBackgroundRes(nextImageView, R.drawable.circle_disable);
            RadialProgressView radialProgressView = (RadialProgressView) getViewById(R.id.signInProgressBar);
            ViewUtils.show(radialProgressView);
            AppCompatImageView appCompatImageView = (AppCompatImageView) getViewById(R.id.signinArrowImageView);
            ViewUtils.hide(appCompatImageView);
            return;
        }
        AppCompatImageView nextImageView2 = (AppCompatImageView) getViewById(R.id.nextImageView);
        ViewUtils.setBackgroundRes(nextImageView2, R.drawable.bg_btn_circle_secondary);
        RadialProgressView radialProgressView2 = (RadialProgressView) getViewById(R.id.signInProgressBar);
        ViewUtils.hide(radialProgressView2);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) getViewById(R.id.signinArrowImageView);
        ViewUtils.show(appCompatImageView2);
    }
}
