/*
 * Shows the support screen. Once the view model's support data arrives it lists the problem items,
 * and tapping one opens a SendProblemBottomSheet for that item. onCreate builds the view-model
 * factory, onViewCreated gets MainViewModel and subscribes SupportSuccessCallback and
 * SupportFailureCallback to its result and state LiveData, and onAnimationDone starts the fetch
 * and wires the back and try-again clicks. The fragment is the item listener for the list adapter
 * and the cancel listener for the sheet. Views are cached per instance, and the cache, sheet and
 * view model reference are all dropped in onDestroyView.
 */
package app.delivery.client.features.Main.Main.Profile.Support.View;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Profile.Support.SendProblem.View.SendProblemBottomSheet;
import app.delivery.client.features.MainActivity.View.MainActivity;

import callbacks.CancelListener;
import callbacks.ResultItemListener;

import gallery.AvatarClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.di.AppComponent2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.ui.listeners.FragmentClickListener;

import app.prefs.ResourceUtils;

import app.model.SupportMessageModel;

import livedata.LiveDataObserver;

import app.util.Checks;
import ph.vroomvroom.R;

import support.viewmodel.GetSupportCoroutineKt;
import support.viewmodel.MainViewModel;

import app.viewmodel.ViewModelFactory;

public final class SupportFragment extends BaseFragment<MainActivity> implements ResultItemListener, CancelListener {

    public static final int DEFAULT_RECEIVER_CODE = 0;

    public MainViewModel viewModel;

    /**
     * The last sheet opened; kept so a repeat tap while it is visible opens no second sheet, and
     * so it can be dismissed with the view.
     */
    public SendProblemBottomSheet sendProblemSheet;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_support;
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.SettingsComponentImpl component = (AppComponent2.SettingsComponentImpl) getAppComponent().getSettingsComponent();
        // The factory knows only MainViewModel, matching the single get in onViewCreated.
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(MainViewModel.class, component.supportViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BottomSheetDialogFragment sendProblemSheet = this.sendProblemSheet;
        if (sendProblemSheet != null) {
            if (sendProblemSheet != null) {
                // dismissAllowingStateLoss is used because the view can be destroyed after state
                // was saved, where a plain dismiss would throw.
                sendProblemSheet.dismissAllowingStateLoss();
            }
            this.sendProblemSheet = null;
        }
        if (viewModel != null) {
            viewModel = null;
        }
        viewCache.clear();
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.parameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(MainViewModel.class);
        Checks.expressionNotNull(model, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        MainViewModel supportViewModel = (MainViewModel) model;
        LifecycleOwner successOwner = getViewLifecycleOwner();
        Checks.expressionNotNull(successOwner, "viewLifecycleOwner");
        // Success and failure arrive on separate LiveData, each observed only for the view's
        // lifetime.
        LiveDataObserver.observe(supportViewModel, successOwner, supportViewModel.resultLiveData, new SupportSuccessCallback(this));
        LifecycleOwner failureOwner = getViewLifecycleOwner();
        Checks.expressionNotNull(failureOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(supportViewModel, failureOwner, supportViewModel.stateLiveData, new SupportFailureCallback(this));
        viewModel = supportViewModel;
    }

    /**
     * Cache-backed lookup: returns a stored view, or else searches the current root and stores any
     * hit. It returns null without a root view or a match, and nulls are never cached.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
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

    @Override
    public void onAnimationDone() {
        MainViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The fetch runs in the view model's scope, so it is cancelled only when the view
            // model is cleared, and its outcome returns through the observers set in
            // onViewCreated; no fetch starts while viewModel is null.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetSupportCoroutineKt.getSupport(viewModel, continuation));
        }
        ((AppCompatImageView) (findCachedView(R.id.backImageView))).setOnClickListener(new FragmentClickListener(this, 2));
        ((BoldTextView) (findCachedView(R.id.tryAgainTextView))).setOnClickListener(new AvatarClickListener(this, 4));
    }

    @Override
    public void onResultItem(SupportMessageModel sModel) {
        Fragment sendProblemSheet = this.sendProblemSheet;
        // A new sheet opens only when there is none yet or the previous one is no longer visible.
        if (sendProblemSheet == null || !sendProblemSheet.isVisible()) {
            // The tapped item's id, title and description go to the sheet, with this fragment as
            // its cancel listener.
            this.sendProblemSheet = new SendProblemBottomSheet(sModel.getId(), sModel.getTitle(), sModel.getDescription(), this);
            this.sendProblemSheet.show(this.getChildFragmentManager(), "");
        }
    }

    /**
     * Reached from SendSuccessCallback after a successful send; the view check skips the snackbar
     * if the view is already gone.
     */
    @Override
    public void onCancelled() {
        View it = this.getView();
        if (it != null) {
            ResourceUtils resources = ResourceUtils.INSTANCE;
            Context context = this.requireContext();
            Checks.expressionNotNull(context, "requireContext()");
            showSuccessSnackbar(it, ResourceUtils.getString(context, R.string.requestSent));
        }
    }
}
