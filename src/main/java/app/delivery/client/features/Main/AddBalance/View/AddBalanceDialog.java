/*
 * A dialog for topping up the wallet balance. The preset-amount adapter and the click listeners
 * are given this dialog. onMessage shows a confirmation for an amount, selectGateway decides which
 * gateway to pay with, and startPayment shows a loading overlay and asks AddBalanceViewModel for a
 * payment link. The view model's balance, link-success and link-error LiveData are observed on the
 * view lifecycle by BalanceHandler, PaymentLinkSuccessHandler and PaymentLinkErrorHandler; the
 * last two hide the overlay again. pendingAmount holds the chosen amount while the gateway sheet
 * is open, until onCodeEntered supplies the gateway.
 */
package app.delivery.client.features.Main.AddBalance.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import adapters2.PredefinedAmountAdapter;

import addbalance.AddBalanceViewModel;
import addbalance.GetWalletInfoContinuation;
import addbalance.PaymentRequestContinuation;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.FragmentClickListener;
import app.ui.listeners.PayButtonTextWatcher;

import callbacks.CodeListener;
import callbacks.MessageListener;

import gallery.AvatarClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;
import utils.TextWatcherAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.di.AppComponent2;

import dialogs.ConfirmDialog;

import app.viewmodel.ViewModelFactory;

import app.ui.click.DialogClickListener;

import livedata.LiveDataObserver;

import app.util.Checks;
import ph.vroomvroom.R;

import views.ViewUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AddBalanceDialog extends BaseDialogFragment<MainActivity> implements CodeListener, MessageListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever there is no view;
     * callers check it first.
     */
    public AddBalanceViewModel viewModel;
    /**
     * Only one confirmation is kept; onMessage dismisses the previous one before showing a new
     * one.
     */
    public ConfirmDialog confirmDialog;
    public PaymentGatewayBottomSheet paymentGatewaySheet;
    public PredefinedAmountAdapter gatewayAdapter;
    /**
     * Amount held between selectGateway and onCodeEntered; it stays empty until selectGateway runs
     * while saved cards exist.
     */
    public String pendingAmount;
    public Map<Integer, View> viewCache;

    public AddBalanceDialog() {
        super();
        this.pendingAmount = "";
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Class<AddBalanceViewModel> viewModelClass = AddBalanceViewModel.class;
        final AppComponent2.SubcomponentImpl component = (AppComponent2.SubcomponentImpl) this.getAppComponent().getComponent();
        // The factory knows only AddBalanceViewModel, and it must be built here, before
        // onViewCreated requests that class from it.
        this.viewModelFactory = new ViewModelFactory(Collections.singletonMap(viewModelClass, component.addBalanceViewModelProvider));
        this.date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onMessage(final String s) {
        Checks.checkNotNullParameter(s, "amount");
        final AppCompatDialog previousDialog = this.confirmDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
            this.confirmDialog = null;
        }
        final Context context = this.requireContext();
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        // The title is the amount formatted as currency; a string that is not a number throws
        // NumberFormatException here, before any dialog is shown.
        final String title = ResourceUtils.formatCurrency(Double.parseDouble(s), AppSettings.currencyCode);
        final Context descriptionContext = this.requireContext();
        Checks.checkNotNullExpressionValue(descriptionContext, "requireContext()");
        final String description = ResourceUtils.getString(descriptionContext, R.string.sureAddBalanceDialogDesc);
        final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context, title, description);
        final Context positiveContext = this.requireContext();
        Checks.checkNotNullExpressionValue(positiveContext, "requireContext()");
        builder.positiveButtonText = ResourceUtils.getString(positiveContext, R.string.continue1);
        final Context negativeContext = this.requireContext();
        Checks.checkNotNullExpressionValue(negativeContext, "requireContext()");
        builder.negativeButtonText = ResourceUtils.getString(negativeContext, R.string.cancel);
        final ConfirmDialog confirmDialog = builder.build();
        this.confirmDialog = confirmDialog;
        // The positive action receives the amount string, so the confirmed value travels with the
        // listener rather than through a field.
        confirmDialog.onPositiveButtonClick = new ActionClickListener(this, s, 0);
        confirmDialog.onNegativeButtonClick = new DialogClickListener(this, 2);
        confirmDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Teardown releases the adapter, then dismisses the gateway sheet and the confirmation
        // dialog, and drops the view model before super and the cache clear. The sheet is
        // dismissed allowing state loss because state may already be saved.
        if (this.gatewayAdapter != null) {
            this.gatewayAdapter = null;
        }
        final BottomSheetDialogFragment paymentGatewaySheet = this.paymentGatewaySheet;
        if (paymentGatewaySheet != null) {
            if (paymentGatewaySheet != null) {
                paymentGatewaySheet.dismissAllowingStateLoss();
            }
            this.paymentGatewaySheet = null;
        }
        final AppCompatDialog confirmDialog = this.confirmDialog;
        if (confirmDialog != null) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            this.confirmDialog = null;
        }
        if (this.viewModel != null) {
            this.viewModel = null;
        }
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Returns the cached view, or finds it in the current root and caches it; returns null without
     * caching when there is no root or no such id.
     */
    public View getCachedView(final int n) {
        final Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(n);
        if (view == null) {
            final View root = this.getView();
            if (root != null) {
                view = root.findViewById(n);
                if (view != null) {
                    viewCache.put(n, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // ViewModelProviders returns the same instance for this fragment each time its view is
        // rebuilt, so the observers below attach to the existing model.
        final ViewModel model = ViewModelProviders.of(this, this.getViewModelFactory()).get(AddBalanceViewModel.class);
        Checks.checkNotNullExpressionValue(model, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        final AddBalanceViewModel addBalanceViewModel = (AddBalanceViewModel) model;
        final LifecycleOwner balanceOwner = this.getViewLifecycleOwner();
        Checks.checkNotNullExpressionValue(balanceOwner, "viewLifecycleOwner");
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are not doubled when it is recreated.
        LiveDataObserver.observe(addBalanceViewModel, balanceOwner, addBalanceViewModel.balance, new BalanceHandler(this));
        final LifecycleOwner successOwner = this.getViewLifecycleOwner();
        Checks.checkNotNullExpressionValue(successOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(addBalanceViewModel, successOwner, addBalanceViewModel.paymentLinkSuccess, new PaymentLinkSuccessHandler(this));
        final LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        Checks.checkNotNullExpressionValue(errorOwner, "viewLifecycleOwner");
        LiveDataObserver.observe(addBalanceViewModel, errorOwner, addBalanceViewModel.paymentLinkError, new PaymentLinkErrorHandler(this));
        this.viewModel = addBalanceViewModel;
        // Only a confirmation dialog still held at this point has its window set to resize for the
        // keyboard.
        final Dialog confirmDialog = this.confirmDialog;
        if (confirmDialog != null) {
            final Window window = confirmDialog.getWindow();
            if (window != null) {
                // SOFT_INPUT_ADJUST_RESIZE
                window.setSoftInputMode(16);
            }
        }
        // The adapter gets the preset amounts from AppSettings and this dialog as its listener; it
        // is refreshed after being attached to the list.
        this.gatewayAdapter = new PredefinedAmountAdapter(AppSettings.tipPresets, this);
        ((RecyclerView)this.getCachedView(R.id.predefinedRcy)).setAdapter(this.gatewayAdapter);
        final RecyclerView.Adapter gatewayAdapter = this.gatewayAdapter;
        if (gatewayAdapter != null) {
            gatewayAdapter.notifyDataSetChanged();
        }
        // When this flag is off, the unit symbol view is hidden, although its text is still set
        // below.
        if (!AppSettings.isAnalyticsEnabled) {
            final SimpleTextView simpleTextView = (SimpleTextView)this.getCachedView(R.id.unitSymbolTextView);
            Checks.checkNotNullExpressionValue(simpleTextView, "unitSymbolTextView");
            ViewUtils.hide(simpleTextView);
        }
        final TextView unitSymbolTextView = (SimpleTextView)this.getCachedView(R.id.unitSymbolTextView);
        final ResourceUtils instance = ResourceUtils.INSTANCE;
        unitSymbolTextView.setText(ResourceUtils.getCurrencySymbol(AppSettings.currencyCode));
        ((AppCompatImageView)this.getCachedView(R.id.backImageView)).setOnClickListener(new FragmentClickListener(this, 0));
        ((BoldTextView)this.getCachedView(R.id.payButton)).setOnClickListener(new AvatarClickListener(this, 1));
        ((SimpleEditText)this.getCachedView(R.id.manualPriceEditText)).addTextChangedListener(new TextWatcherAdapter(new PayButtonTextWatcher(this)));
        // Seeds the balance LiveData with the wallet use case's current data, so the balance text
        // appears once the view lifecycle starts, before the onResume refresh; checkNotNull throws
        // if that data is null.
        final AddBalanceViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            final MutableLiveData balance = viewModel2.balance;
            final Object value = viewModel2.walletUsecase.balanceState().data;
            Checks.checkNotNull(value);
            balance.setValue(value);
        }
        ResourceUtils.closeKeyboard(this.getHostActivity());
        this.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        final AddBalanceViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Refreshes wallet information on every resume, in the view model's scope, so the
            // coroutine ends if the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetWalletInfoContinuation(viewModel).invoke(continuation));
        }
    }

    @Override
    public void onCodeEntered(final String s) {
        Checks.checkNotNullParameter(s, "gateway");
        // pendingAmount was stored by selectGateway before the gateway sheet opened.
        this.startPayment(this.pendingAmount, s);
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_add_balance;
    }

    public final void selectGateway(final String pendingAmount) {
        // There are three cases: with no saved cards it pays with an empty gateway, with exactly
        // one card it pays with that card's gateway at once, and with two or more it opens the
        // gateway sheet, whose choice comes back through onCodeEntered.
        if (!AppSettings.savedCards.isEmpty()) {
            this.pendingAmount = pendingAmount;
            if (AppSettings.savedCards.size() == 1) {
                this.startPayment(pendingAmount, AppSettings.savedCards.get(0).getGateway());
            }
            else {
                final Fragment paymentGatewaySheet = this.paymentGatewaySheet;
                // A sheet that is already visible is left alone, so repeated taps do not stack
                // sheets.
                if (paymentGatewaySheet != null && paymentGatewaySheet.isVisible()) {
                    return;
                }
                (this.paymentGatewaySheet = new PaymentGatewayBottomSheet(this)).show(this.getChildFragmentManager(), "");
            }
        }
        else {
            this.startPayment(pendingAmount, "");
        }
    }

    public final void startPayment(final String s, final String s2) {
        // The overlay stays visible until PaymentLinkSuccessHandler or PaymentLinkErrorHandler
        // hides it.
        final FrameLayout frameLayout = (FrameLayout)this.getCachedView(R.id.parentLoading);
        Checks.checkNotNullExpressionValue(frameLayout, "parentLoading");
        ViewUtils.show(frameLayout);
        final AddBalanceViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The host package name is sent with the amount and the gateway in the payment
            // request.
            final String packageName = this.getHostActivity().getPackageName();
            Checks.checkNotNullExpressionValue(packageName, "getParentActivity().packageName");
            Checks.checkNotNullParameter(s, "amount");
            Checks.checkNotNullParameter(s2, "gateway");
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentRequestContinuation(viewModel, s, s2, packageName).invoke(continuation));
        }
    }
}
