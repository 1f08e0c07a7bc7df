/*
 * Runs the splash screen. It picks a status bar color from the package name, obtains
 * OptionsLockChecker through a factory built in onCreate, and wires four of its LiveData streams
 * to handler objects that call back into this fragment. With a stored customer id it starts
 * loading app settings; without one it goes to the login and registration graph. The update
 * handler calls checkSession on "noUpdate", which either loads account info, whose observer ends
 * in initMainViewModel, or calls initMainViewModel directly. viewModel stays null until
 * onViewCreated stores it.
 */
package app.delivery.client.features.start.Splash.View;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.di.AppComponent2;

import livedata.LiveDataObserver;

import app.main.account.AppDestroyViewModel;

import navigation.FragmentUtils;

import app.util.Checks;
import ph.vroomvroom.R;

import splash.AccountInfoCoroutineKt;
import splash.AppSettingCoroutineKt;
import splash.OptionsLockChecker;

import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashFragment extends BaseFragment<MainActivity> {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Null until onViewCreated assigns it, so checkSession and the handlers test for null before
     * use.
     */
    public OptionsLockChecker viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent2.SortComponentImpl app = (AppComponent2.SortComponentImpl) getAppComponent().getPaymentRepository();
        // Built in onCreate, which runs before onViewCreated asks the provider for
        // OptionsLockChecker.
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(OptionsLockChecker.class, app.splashViewModelProvider));
        this.date = app.appComponent.viewModelProvider.get();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void clearViews() {
        this._$_findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // Restores the default background status bar color before the view goes, replacing the
        // splash-specific color set in onViewCreated.
        getHostActivity().setStatusBarColor(R.color.mainBackgroundColor);
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final MainActivity activity = getHostActivity();
        Context context = requireContext();
        Checks.checkNotNullExpressionValue(context, "requireContext()");
        // Exact package-name matches choose the color and the first match wins; any package not
        // listed falls through to secondaryLightColor.
        activity.setStatusBarColor(Checks.areEqual(context.getPackageName(), "io.onro")
                ? R.color.onroSplashStatusBar
                : Checks.areEqual(context.getPackageName(), "ir.deliro")
                ? R.color.onroSplashStatusBar
                : Checks.areEqual(context.getPackageName(), "com.veedelivery")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "ro.hio")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "geenstreet.amsterdam")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "wa.delivery")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "com.sanic")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "uk.co.beswifty")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "superkiwi.logistics")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "annanow.stage.retail")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "annanow.shop")
                ? R.color.white
                : Checks.areEqual(context.getPackageName(), "direct.locos.delivery")
                ? R.color.locoStatusBarColor
                : Checks.areEqual(context.getPackageName(), "dlx.customer")
                ? R.color.dlxStatusBarColor
                : Checks.areEqual(context.getPackageName(), "delivery.strike")
                ? R.color.primaryLightColor
                : R.color.secondaryLightColor);
        ViewModelFactory factory = getViewModelFactory();
        // Scoped to this fragment, so the same instance survives configuration changes and is
        // shared by all four observers below.
        ViewModel first = ViewModelProviders.of(this, factory).get(OptionsLockChecker.class);
        Checks.checkNotNullExpressionValue(first, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        OptionsLockChecker viewModel = (OptionsLockChecker) first;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Checks.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Each observer is tied to the view lifecycle owner, so updates stop when the view is
        // destroyed and start again with a new view.
        LiveDataObserver.observe(viewModel, viewLifecycleOwner, viewModel.failure, new FailureHandler(this));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Checks.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        LiveDataObserver.observe(viewModel, viewLifecycleOwner2, viewModel.banners, new BannersHandler(this));
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Checks.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
        LiveDataObserver.observe(viewModel, viewLifecycleOwner3, viewModel.updateModel, new UpdateCheckHandler(this));
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        Checks.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
        LiveDataObserver.observe(viewModel, viewLifecycleOwner4, viewModel.accountInfo, new AccountInfoHandler(this));
        this.viewModel = viewModel;
        // An empty stored customer id sends the user to login and registration. For example, id ""
        // has length 0 and takes the else branch, while any non-empty id starts the app-setting
        // load.
        if (viewModel.session.customerLocalRepo.getId().length() > 0) {
            OptionsLockChecker current = this.viewModel;
            if (current != null) {
                // Launched in the view model's scope, so the load is cancelled if that view model
                // is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(current), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AppSettingCoroutineKt.loadAppSetting(current, continuation));
            }
        } else {
            FragmentUtils.navigate(FragmentKt.findNavController(this), R.id.splashFragment, R.id.action_splashFragment_to_login_register_graph, null);
        }
    }

    /**
     * Decides the step after the update check. When the app-local flag is off, it turns the flag
     * on and starts loading account info, and the accountInfo observer later calls
     * initMainViewModel. When the flag is already on, or viewModel is null, it calls
     * initMainViewModel at once.
     */
    public final void checkSession() {
        OptionsLockChecker optionsLockChecker = this.viewModel;
        if (optionsLockChecker != null) {
            Checks.checkNotNull(optionsLockChecker);
            if (!optionsLockChecker.settings.appLocalRepo.isEnabled()) {
                OptionsLockChecker optionsLockChecker2 = this.viewModel;
                if (optionsLockChecker2 != null) {
                    optionsLockChecker2.settings.appLocalRepo.setEnabled(true);
                }

                OptionsLockChecker optionsLockChecker3 = this.viewModel;
                if (optionsLockChecker3 == null) {
                    return;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(optionsLockChecker3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AccountInfoCoroutineKt.loadAccountInfo(optionsLockChecker3, continuation));
                return;
            }
        }
        initMainViewModel();
    }

    /**
     * Replaces the host activity's view model with an AppDestroyViewModel from an activity-scoped
     * provider, then has the activity set up its map fragment. ViewModelProvider.get returns the
     * instance already in the activity's store for that class, if there is one, so clearing the
     * field first does not force a new object.
     */
    public final void initMainViewModel() {
        MainActivity mainActivity = getHostActivity();
        if (mainActivity.viewModel != null) {
            mainActivity.viewModel = null;
        }
        ViewModelFactory viewModelFactory = mainActivity.viewModelFactory;
        if (viewModelFactory != null) {
            mainActivity.viewModel = new ViewModelProvider(mainActivity, viewModelFactory).get(AppDestroyViewModel.class);
            getHostActivity().setupMapFragment();
            return;
        }
        // Reached only when the activity's factory is null. The view model cannot be built,
        // setupMapFragment is never reached, and the method ends in an exception either way.
        Checks.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }
}
