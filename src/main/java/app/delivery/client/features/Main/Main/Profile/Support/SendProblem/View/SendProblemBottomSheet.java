/*
 * Shows a bottom sheet for reporting one support problem, with the title and description it was
 * built with. It observes the view model's success and error LiveData through SendSuccessCallback
 * and SendErrorCallback. While a request is in flight it switches into a sending state that locks
 * the sheet and swaps the button for a spinner. Callers must use the four-argument constructor
 * before showing the sheet; onCreate then builds the view-model factory, and onViewCreated binds
 * the views and observers. Views are looked up through a per-instance cache that is emptied
 * whenever the view is torn down.
 */
package app.delivery.client.features.Main.Main.Profile.Support.SendProblem.View;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import callbacks.CancelListener;

import gallery.ActionClickListener;

import app.di.AppComponent2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.ResourceUtils;

import livedata.LiveDataObserver;

import app.util.Checks;
import ph.vroomvroom.R;

import sendproblem.SendProblemViewModel;

import app.viewmodel.ViewModelFactory;

import views.ViewUtils;

public final class SendProblemBottomSheet extends BaseBottomSheetDialog<MainActivity> {

    public static final int DEFAULT_RECEIVER_CODE = 0;

    /**
     * Set at the end of onViewCreated and dropped in onDestroyView, so it is null outside the
     * view's lifetime.
     */
    public SendProblemViewModel viewModel;

    /**
     * Mirrors the locked state last applied by setSending.
     */
    public boolean sending;

    /**
     * These default to empty strings, so a sheet built with the no-argument constructor has
     * nothing to show.
     */
    public String messageId = "";

    public String messageTitle = "";

    public String messageDesc = "";

    /**
     * Maps a view id to its looked-up view; filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Notified by SendSuccessCallback after a successful send; may be null.
     */
    public CancelListener listener;

    /**
     * Used when the framework recreates the fragment; fields keep their empty defaults and the
     * listener stays null.
     */
    public SendProblemBottomSheet() {
    }
    public SendProblemBottomSheet(String messageId, String messageTitle, String messageDesc, CancelListener listener) {
        super();
        Checks.parameterNotNull(messageId, "messageId");
        Checks.parameterNotNull(messageTitle, "messageTitle");
        Checks.parameterNotNull(messageDesc, "messageDesc");
        this.messageId = messageId;
        this.messageTitle = messageTitle;
        this.messageDesc = messageDesc;
        this.listener = listener;
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory maps only SendProblemViewModel to its provider, so onViewCreated can ask for
        // just that class.
        AppComponent2.HistoryComponentImpl component = (AppComponent2.HistoryComponentImpl) getAppComponent().getCustomerInfoUsecase();
        viewModelFactory = new ViewModelFactory(Collections.singletonMap(SendProblemViewModel.class, component.sendProblemViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_support;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener = null;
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
        ViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(SendProblemViewModel.class);
        Checks.expressionNotNull(model, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        SendProblemViewModel sendProblemViewModel = (SendProblemViewModel) model;
        LifecycleOwner successOwner = getViewLifecycleOwner();
        Checks.expressionNotNull(successOwner, "viewLifecycleOwner");
        // Both observers are tied to the view lifecycle owner, so they stop when the view is
        // destroyed, not when the fragment is.
        LiveDataObserver.observe(sendProblemViewModel, successOwner, sendProblemViewModel.messageLiveData, new SendSuccessCallback(this));
        LifecycleOwner errorOwner = getViewLifecycleOwner();
        Checks.expressionNotNull(errorOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(sendProblemViewModel, errorOwner, sendProblemViewModel.errorLiveData, new SendErrorCallback(this));
        viewModel = sendProblemViewModel;
        // A restored sheet came back through the no-argument constructor without its message or
        // listener, so it closes itself instead of showing empty content.
        if ((savedInstanceState != null)) {
            dismissAllowingStateLoss();
        }
        ((BoldTextView) (findCachedView(R.id.problemTitleTextView))).setText(messageTitle);
        // Gravity.RIGHT for right-to-left layouts, Gravity.LEFT otherwise
        ((SimpleTextView) (findCachedView(R.id.problemDEscTextView))).setGravity(((ResourceUtils.isRtl) ? 5 : 3));
        ((SimpleTextView) (findCachedView(R.id.problemDEscTextView))).setText(messageDesc);
        ((BoldTextView) (findCachedView(R.id.sendButton))).setOnClickListener(new ActionClickListener(this, 3));
    }

    /**
     * Returns the cached view for the id, or else searches the current root view and caches any
     * hit. It returns null when there is no root view or the id is not found, and it never caches
     * a null, so a later call tries again.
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

    /**
     * True locks the sheet: it cannot be cancelled, the spinner shows, and the button gets the
     * disabled background with its text cleared. False restores the cancelable sheet, hides the
     * spinner, and gives the button its normal background and the send label.
     */
    public final void setSending(boolean sending) {
        this.sending = sending;
        if (sending) {
            this.setCancelable(false);
            RadialProgressView progressBar = (RadialProgressView) (this.findCachedView(R.id.sendProgressBar));
            Checks.expressionNotNull(progressBar, "sendProgressBar");
            ViewUtils.show(progressBar);
            BoldTextView button = (BoldTextView) (this.findCachedView(R.id.sendButton));
            Checks.expressionNotNull(button, "sendButton");
            ViewUtils.setBackgroundRes(button, R.drawable.disable_btn_bg);
            ((BoldTextView) (this.findCachedView(R.id.sendButton))).setText("");
        } else {
            this.setCancelable(true);
            RadialProgressView progressBar = (RadialProgressView) (this.findCachedView(R.id.sendProgressBar));
            Checks.expressionNotNull(progressBar, "sendProgressBar");
            ViewUtils.hide(progressBar);
            BoldTextView button = (BoldTextView) (this.findCachedView(R.id.sendButton));
            Checks.expressionNotNull(button, "sendButton");
            ViewUtils.setBackgroundRes(button, R.drawable.secondary_btn_bg);
            // The label is set again on the false branch because the true branch cleared it.
            TextView sendButton = (BoldTextView) (this.findCachedView(R.id.sendButton));
            ResourceUtils resources = ResourceUtils.INSTANCE;
            Context context = this.requireContext();
            Checks.expressionNotNull(context, "requireContext()");
            sendButton.setText(ResourceUtils.getString(context, R.string.send));
        }
    }
}
