/*
 * Runs the password-recovery phone-number screen. onCreate builds the view-model factory, and
 * onActivityCreated fetches the view model, hooks up its events and attaches click and text
 * listeners to views found through a per-fragment cache. The loading flag is shared state: a next
 * tap sets it, the failure and phone-error observers clear it, and setLoading keeps the spinner
 * and arrow icon in step with it. The view cache is emptied when the view is destroyed, so a
 * re-created view is searched afresh.
 */
package app.delivery.client.features.start.RecoverPassword.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.ui.listeners.MonitorStartListener;
import app.di.AppComponent2;
import utils.TextWatcherAdapter;
import app.ui.listeners.FragmentClickListener;
import ph.vroomvroom.R;
import recoverpassword.RecoverPasswordViewModel;
import recoverpasswordinput.RecoverPasswordPhoneWatcher;
import app.viewmodel.ViewModelFactory;
import views.ViewUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RecoverPasswordFragment extends BaseFragment<MainActivity> {
    public static final int INITIAL_VALUE = 0;

    /**
     * Maps a view id to the view found for it in the current view hierarchy; entries are dropped
     * in clearViews and onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public RecoverPasswordViewModel viewModel;
    /**
     * Set by a next tap that passes the checks and cleared by a failure or phone-number error;
     * while it is true, further next taps do nothing.
     */
    public boolean loading;

    @Override
    public int layoutId() {
        return R.layout.fragment_recover_password;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    // Looks up a view by id, caching it for later calls.
    public View getViewById(int id) {
        // A cache hit returns at once. On a miss the id is searched in the current root view, and
        // only a non-null result is stored, so a missing root or id gives null and is searched
        // again next time. For example, the first lookup of the next button runs findViewById, and
        // later lookups come from the map.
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
        // The factory comes from onCreate, which the lifecycle runs first; the provider keeps one
        // view model per fragment, so a re-created view gets the same instance.
        ViewModel viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(RecoverPasswordViewModel.class);
        RecoverPasswordViewModel recoverPasswordViewModel = (RecoverPasswordViewModel) viewModel;
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
        // and are not added twice when it is created again.
        recoverPasswordViewModel.failure.observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                RecoverPasswordFragment recoverPasswordFragment = RecoverPasswordFragment.this;
                String str = (String) obj;
                // Loading is cleared first, so the next button accepts a new tap.
                recoverPasswordFragment.setLoading(false);
                View view = recoverPasswordFragment.getView();
                // Without a root view the snackbar cannot be shown, so the message is dropped.
                if (view != null) {
                    recoverPasswordFragment.showSnackbar(view, str);
                }
            }
        });
        recoverPasswordViewModel.phoneNumberError.observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                RecoverPasswordFragment recoverPasswordFragment = RecoverPasswordFragment.this;
                String str = (String) obj;
                recoverPasswordFragment.setLoading(false);
                SimpleTextView simpleTextView = (SimpleTextView) recoverPasswordFragment.getViewById(R.id.phonenumberErrorTextView);
                ViewUtils.show(simpleTextView);
                ((SimpleTextView) recoverPasswordFragment.getViewById(R.id.phonenumberErrorTextView)).setText(str);
            }
        });
        recoverPasswordViewModel.success.observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                // Nothing to do on success.
            }
        });
        this.viewModel = recoverPasswordViewModel;
        ((AppCompatImageView) getViewById(R.id.backImageView)).setOnClickListener(new FragmentClickListener(this, 8));
        ((AppCompatImageView) getViewById(R.id.nextImageView)).setOnClickListener(v -> {
            // Like the new password screen, the click only starts loading; the code names no request.
            if (MonitorStartListener.getTextLength((SimpleEditText) getViewById(R.id.phonenumberEditText)) > 0 && !this.loading) {
                setLoading(true);
            }
        });
        ((SimpleEditText) getViewById(R.id.phonenumberEditText)).addTextChangedListener(new TextWatcherAdapter(new RecoverPasswordPhoneWatcher(this)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Class<RecoverPasswordViewModel> cls = RecoverPasswordViewModel.class;
        AppComponent2.ChatComponentImpl chatComponentImpl = (AppComponent2.ChatComponentImpl) getAppComponent().recoverPasswordComponent();
        // The factory can create only RecoverPasswordViewModel, using the recovery component's
        // creator; onActivityCreated reads it back through getViewModelFactory.
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(cls, chatComponentImpl.viewModelCreator));
        this.date = chatComponentImpl.appComponent.viewModelProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the destroyed hierarchy must not be returned once a new view exists.
        this.viewCache.clear();
    }

    public final void setLoading(boolean loading) {
        // Both states give the next button the same background; only the spinner and arrow swap,
        // with the spinner shown while loading and the arrow shown otherwise.
        this.loading = loading;
        if (loading) {
            AppCompatImageView nextImageView = (AppCompatImageView) getViewById(R.id.nextImageView);
            ViewUtils.setBackgroundRes(nextImageView, R.drawable.bg_btn_circle_secondary);
            RadialProgressView radialProgressView = (RadialProgressView) getViewById(R.id.recoverPasswordProgressBar);
            ViewUtils.show(radialProgressView);
            AppCompatImageView appCompatImageView = (AppCompatImageView) getViewById(R.id.recoverPasswordArrowImageView);
            ViewUtils.hide(appCompatImageView);
            return;
        }
        AppCompatImageView nextImageView2 = (AppCompatImageView) getViewById(R.id.nextImageView);
        ViewUtils.setBackgroundRes(nextImageView2, R.drawable.bg_btn_circle_secondary);
        RadialProgressView radialProgressView2 = (RadialProgressView) getViewById(R.id.recoverPasswordProgressBar);
        ViewUtils.hide(radialProgressView2);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) getViewById(R.id.recoverPasswordArrowImageView);
        ViewUtils.show(appCompatImageView2);
    }
}
