/*
 * Hosts the About Us screen. It builds the screen's view model from the dependency graph,
 * subscribes two handlers to it, starts the load once the entry animation finishes, and caches
 * view lookups. onCreate installs a ViewModelFactory. onViewCreated obtains the AboutUsViewModel
 * through it, attaches AboutUsSuccessHandler to aboutUsLinks and AboutUsFailureHandler to
 * aboutUsState, then stores the view model. onAnimationDone uses that stored instance to launch
 * the request. The view cache and the view model reference are dropped when the view is destroyed,
 * so a later view starts with fresh lookups.
 */
package app.delivery.client.features.Main.Main.Profile.AboutUs.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;

import app.aboutus.AboutUsInfoSuspend;
import app.aboutus.AboutUsViewModel;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.ui.click.FragmentClickListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.di.AppComponent2;
import gallery.ClickListener;
import livedata.LiveDataObserver;
import app.util.Checks;
import ph.vroomvroom.R;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AboutUsFragment extends BaseFragment<MainActivity> {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Set at the end of onViewCreated and cleared in onDestroyView. onAnimationDone starts a load
     * only while this is non-null.
     */
    public AboutUsViewModel viewModel;
    /**
     * Maps view ids to views already found in the current view hierarchy. It is emptied in
     * clearViews and onDestroyView so views from a destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override // app.delivery.client.core.parents.BaseFragment
    public void onAnimationDone() {
        // If the animation ends while no view model is stored, no request is launched, but the
        // click listeners below are still attached.
        AboutUsViewModel aboutUsViewModel = this.viewModel;
        if (aboutUsViewModel != null) {
            // Loads the about-us info in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(aboutUsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AboutUsInfoSuspend(aboutUsViewModel).execute(continuation));
        }
        ((AppCompatImageView) _$_findCachedViewById(R.id.backImageView)).setOnClickListener(new ClickListener(this, 2));
        ((BoldTextView) _$_findCachedViewById(R.id.tryAgainTextView)).setOnClickListener(new FragmentClickListener(this, 2));
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory maps only AboutUsViewModel to its provider, so that is the only class it can
        // create. It must be installed here, before onViewCreated asks for the factory.
        AppComponent2.MapComponentImpl mapComponentImpl = (AppComponent2.MapComponentImpl) getAppComponent().getMapComponent();
        Class<AboutUsViewModel> cls = AboutUsViewModel.class;
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(cls, mapComponentImpl.aboutUsViewModelProvider));
        date = mapComponentImpl.appComponent.viewModelProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewModel != null) {
            this.viewModel = null;
        }
        this._$_findViewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders scopes the instance to this fragment, so the same instance is
        // returned on later calls while the fragment lives, including after its view is recreated.
        ViewModel viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(AboutUsViewModel.class);
        Checks.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        AboutUsViewModel aboutUsViewModel = (AboutUsViewModel) viewModel;
        AboutUsSuccessHandler aboutUsSuccessHandler = new AboutUsSuccessHandler(this);
        // The view's lifecycle owner, not the fragment, is passed to each subscription. This
        // matches the handlers, which need views that exist only between onViewCreated and
        // onDestroyView.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Checks.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(aboutUsViewModel, viewLifecycleOwner, aboutUsViewModel.aboutUsLinks, aboutUsSuccessHandler);
        AboutUsFailureHandler aboutUsFailureHandler = new AboutUsFailureHandler(this);
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Checks.checkExpressionValueIsNotNull(viewLifecycleOwner2, "viewLifecycleOwner");
        LiveDataObserver.observe(aboutUsViewModel, viewLifecycleOwner2, aboutUsViewModel.aboutUsState, aboutUsFailureHandler);
        // Stored last, after both observers are attached, so any load launched from
        // onAnimationDone already has its results observed.
        this.viewModel = aboutUsViewModel;
    }

    @Override // app.delivery.client.core.parents.BaseFragment
    public void clearViews() {
        this._$_findViewCache.clear();
    }

    @Override // app.delivery.client.core.parents.BaseFragment
    public int layoutId() {
        return R.layout.fragment_about_us;
    }

    /**
     * Returns the cached view for the id. On a miss it searches the fragment's root view and
     * caches only non-null results, so an id that is not found is searched again on every call.
     * Returns null when the fragment has no view, for example after onDestroyView.
     */
    public View _$_findCachedViewById(int i) {
        View view = this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        if (findViewById != null) {
            this._$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }
}
