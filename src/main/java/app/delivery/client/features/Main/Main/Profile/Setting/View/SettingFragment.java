/*
 * Shows and edits the account's settings. On each new view it hides the content behind a progress
 * bar and starts the account load in the view model's coroutine scope. It then fills the name,
 * email, avatar and two toggles when the account info LiveData fires, or switches to an error
 * panel when the error LiveData fires. Toggle taps launch change coroutines on the same view
 * model. Their error LiveData flip the toggle back through setSwitch, which detaches the listener
 * first so the revert is not sent as a new change. onDestroyView dismisses open dialogs and drops
 * the viewModel reference and the view cache.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.View;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Utils.Gallery.GalleryBottomSheet;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.Main.Profile.Setting.EditEmail.View.EditEmailDialog;
import app.delivery.client.features.Main.Main.Profile.Setting.EditName.View.EditNameDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.di.AppComponent2;
import app.model.UserInfoModel;
import app.model.UserSettingInfoModel;
import app.prefs.ResourceUtils;
import app.ui.click.DialogClickListener2;
import app.ui.listeners.FragmentClickListener;
import app.util2.ResultState;
import app.viewmodel.ViewModelFactory;

import callbacks.DataListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import gallery.BackClickListener;
import gallery.ClickListener;
import gallery.EditNameClickListener;
import gallery.OnBitmapReadyListener;

import kotlin.Unit;

import livedata.LiveDataObserver;

import ph.vroomvroom.R;

import setting.ChangeEmailStatusContinuation;
import setting.ChangeNotificationStatusContinuation;
import setting.GetAccountInfoContinuation;
import setting.SettingViewModel;

import views.ViewUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings screen. It loads the account, shows the name, email, avatar and the notification and
 * email toggles, and opens the edit-name, edit-email, language and avatar dialogs. The dialogs
 * report a saved name or email back through DataListener; a picked avatar comes back through
 * OnBitmapReadyListener.
 */
public final class SettingFragment extends BaseFragment<MainActivity> implements DataListener, OnBitmapReadyListener {

    public static final int DEFAULT_VALUE = 0;
    public static final int ZERO = 0;

    /**
     * Set at the end of onViewCreated and cleared in onDestroyView. The toggle listener and
     * onBitmapReady read it at call time and do nothing while it is null, so no change or upload
     * starts once the view is gone.
     */
    public SettingViewModel viewModel;
    /**
     * Held so that onDestroyView can dismiss each dialog together with the view.
     */
    public EditNameDialog editNameDialog;
    public EditEmailDialog editEmailDialog;
    public Fragment languageFragment;
    public GalleryBottomSheet galleryBottomSheet;

    /**
     * Views found by resource id for findCachedView. clearViews empties it, so a view from an old
     * layout is never handed out after the view is created again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast to the concrete component reaches the view model provider, which the factory
        // maps to SettingViewModel so that ViewModelProviders can build it in onViewCreated.
        AppComponent2.SettingComponentImpl component = (AppComponent2.SettingComponentImpl) getAppComponent().settingComponent();
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(SettingViewModel.class, component.settingViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the fragment and outlives a single view, while every
        // observer below is tied to the view lifecycle and goes away with the view.
        SettingViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(SettingViewModel.class);
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getAccountInfo(), info -> {
            handleAccountInfo(info);
            return Unit.INSTANCE;
        });
        // Shows only the error panel. The description falls back to an empty text when the error
        // value itself is null.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getAccountInfoError(), error -> {
            ViewUtils.hide(findCachedView(R.id.settingProgressBar));
            ViewUtils.hide(findCachedView(R.id.itemsParent));
            ViewUtils.show(findCachedView(R.id.parentError));
            // As on the other profile screens: no connection gets its own icon and title.
            if (error != null && error.source instanceof ResultState.Accepted) {
                ((AppCompatImageView) findCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_nointernet);
                ((BoldTextView) findCachedView(R.id.titleTextView)).setText(ResourceUtils.getString(requireContext(), R.string.noInternet));
            } else {
                ((AppCompatImageView) findCachedView(R.id.failureImageView)).setImageResource(R.drawable.ic_danger);
                ((BoldTextView) findCachedView(R.id.titleTextView)).setText(ResourceUtils.getString(requireContext(), R.string.serverError));
            }
            ((SimpleTextView) findCachedView(R.id.decriptionTextView)).setText(error == null ? "" : error.message);
            return Unit.INSTANCE;
        });
        // A finished change's status goes through setSwitch, so setting the toggle does not send
        // the change a second time. A null status leaves the toggle unchanged.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getNotificationStatus(), status -> {
            setSwitch(R.id.notificationSwitch, status);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getEmailStatus(), status -> {
            setSwitch(R.id.emailSwitch, status);
            return Unit.INSTANCE;
        });
        // A new avatar URL from the view model replaces the picture without reloading the whole
        // account.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getAvatarUrl(), url -> {
            ViewUtils.loadImage((AppCompatImageView) findCachedView(R.id.avatarImageView), url);
            return Unit.INSTANCE;
        });
        // A failed change puts the toggle back to what it was before the tap.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getNotificationError(), message -> {
            SwitchCompat toggle = (SwitchCompat) findCachedView(R.id.notificationSwitch);
            setSwitch(R.id.notificationSwitch, !toggle.isChecked());
            showError(message);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getEmailError(), message -> {
            SwitchCompat toggle = (SwitchCompat) findCachedView(R.id.emailSwitch);
            setSwitch(R.id.emailSwitch, !toggle.isChecked());
            showError(message);
            return Unit.INSTANCE;
        });
        // An avatar failure only shows the message; the picture and toggles are not touched.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getAvatarError(), message -> {
            showError(message);
            return Unit.INSTANCE;
        });
        // Assigned after the observers and before the click listeners, so every tap handler set up
        // below finds it present.
        viewModel = model;

        ((AppCompatImageView) findCachedView(R.id.backImageView)).setOnClickListener(new BackClickListener(this, 5));
        ((BoldTextView) findCachedView(R.id.tryAgainTextView)).setOnClickListener(new FragmentClickListener(this, 1));
        ((SimpleTextView) findCachedView(R.id.nameTextView)).setOnClickListener(new EditNameClickListener(this, 7));
        ((SimpleTextView) findCachedView(R.id.emailTextView)).setOnClickListener(new DialogClickListener2(this, 4));
        ((SimpleTextView) findCachedView(R.id.languageTextView)).setOnClickListener(new ClickListener(this, 5));
        ((AppCompatImageView) findCachedView(R.id.avatarImageView)).setOnClickListener(v -> {
            // Opens a sheet only when none is showing, so a quick double tap does not stack two
            // sheets. The picked image comes back through onBitmapReady.
            if (galleryBottomSheet == null || !galleryBottomSheet.isVisible()) {
                (galleryBottomSheet = new GalleryBottomSheet(this)).show(getChildFragmentManager(), "");
            }
        });

        // The account is loaded on every new view; the panels stay hidden until it arrives.
        ViewUtils.hide(findCachedView(R.id.parentError));
        ViewUtils.hide(findCachedView(R.id.itemsParent));
        ViewUtils.show(findCachedView(R.id.settingProgressBar));
        // Runs GetAccountInfoContinuation in the view model's scope. Its result reaches
        // handleAccountInfo or the error panel through the LiveData observed above. The job
        // belongs to the view model, not the view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new GetAccountInfoContinuation(model).invoke(continuation));
    }

    /**
     * Runs for each account value: it swaps the progress bar for the content panel and fills every
     * field. Example: given name "Ana" and family name "Cruz" show as "Ana Cruz".
     */
    public final void handleAccountInfo(UserInfoModel info) {
        ViewUtils.hide(findCachedView(R.id.settingProgressBar));
        ViewUtils.hide(findCachedView(R.id.parentError));
        ViewUtils.show(findCachedView(R.id.itemsParent));
        ((SimpleTextView) findCachedView(R.id.nameTextView)).setText(info.getGivenName() + " " + info.getFamilyName());
        ((SimpleTextView) findCachedView(R.id.emailTextView)).setText(info.getEmail());
        // String.valueOf turns a null photo into the text "null", so it is the null check that
        // skips loading. An empty photo is skipped too, and in both cases the current picture
        // stays.
        String avatar = String.valueOf(info.getAvatarPhoto());
        if (info.getAvatarPhoto() != null && avatar.length() > 0) {
            ViewUtils.loadImage((AppCompatImageView) findCachedView(R.id.avatarImageView), avatar);
        }
        setSwitch(R.id.notificationSwitch, info.isReceiveNotification());
        setSwitch(R.id.emailSwitch, info.isReceiveEmail());
    }

    /**
     * Sets a toggle without sending its change, then listens for the user's taps again.
     */
    private void setSwitch(int id, Boolean checked) {
        // Returns early when the view is gone or the value is null, leaving both the toggle's
        // state and its listener as they were.
        SwitchCompat toggle = (SwitchCompat) findCachedView(id);
        if (toggle == null || checked == null) {
            return;
        }
        // Removing the listener before setChecked keeps a change made by code from launching a
        // server update. The listener is attached again only after the value is set.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener((button, isChecked) -> {
            // Read at tap time, not captured, so a tap after onDestroyView sends nothing.
            SettingViewModel model = viewModel;
            if (model == null) {
                return;
            }
            // setSwitch is only called with notificationSwitch or emailSwitch, so every id other
            // than notificationSwitch is taken as the email toggle.
            if (id == R.id.notificationSwitch) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ChangeNotificationStatusContinuation(model, isChecked).invoke(continuation));
            } else {
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ChangeEmailStatusContinuation(model, isChecked).invoke(continuation));
            }
        });
    }

    /**
     * Skips the snackbar when there is no view to attach it to or no message to show.
     */
    private void showError(String message) {
        View view = getView();
        if (view != null && message != null) {
            showSnackbar(view, message);
        }
    }

    /**
     * A saved name from EditNameDialog.
     */
    @Override
    public void onDataLoaded(UserSettingInfoModel userData) {
        ((SimpleTextView) findCachedView(R.id.nameTextView)).setText(userData.getGivenName() + " " + userData.getFamilyName());
    }

    /**
     * A saved email from EditEmailDialog.
     */
    @Override
    public void onTextChanged(String s) {
        ((SimpleTextView) findCachedView(R.id.emailTextView)).setText(s);
    }

    /**
     * A picked and cropped avatar from the gallery sheet; it is uploaded at once.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Uploads only while the view exists. The outcome returns on the avatar URL or avatar
        // error LiveData.
        SettingViewModel model = viewModel;
        if (model != null) {
            model.changeAvatar(bitmap);
        }
    }

    /**
     * Dialogs are dismissed with state loss allowed, because this can run after the state has been
     * saved. languageFragment is dismissed only when it is a DialogFragment, but it is cleared in
     * every case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (editNameDialog != null) {
            editNameDialog.dismissAllowingStateLoss();
            editNameDialog = null;
        }
        if (editEmailDialog != null) {
            editEmailDialog.dismissAllowingStateLoss();
            editEmailDialog = null;
        }
        if (languageFragment instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) languageFragment).dismissAllowingStateLoss();
        }
        languageFragment = null;
        if (galleryBottomSheet != null) {
            galleryBottomSheet.dismissAllowingStateLoss();
            galleryBottomSheet = null;
        }
        // Dropping the reference stops late toggle taps and bitmap callbacks from starting work.
        // clearViews then empties the cache of views from this layout.
        viewModel = null;
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    // Looks a view up once and keeps it until the cache is cleared.
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // Only found views are cached. With no root view or no such id it returns null, and a
        // later call looks the view up again.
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
}
