/*
 * Builds a radio list of the enabled payment options and saved cards, records the pick in
 * currentPaymentType and selectedId, and shows the wallet balance with a low-balance note.
 * onViewCreated subscribes to the view model's balance, result and error streams, then builds the
 * options, then asks for the wallet info. A saved result ends the saving state and dismisses the
 * dialog, while an error ends it and shows a snackbar. Views are found once through getCachedView,
 * and clearViews empties that cache so a rebuilt view is not served old widgets.
 */
package app.delivery.client.features.Main.Payment.View;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.balance.PaymentViewModel;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.di.AppComponent2;
import app.model.OrderModel;
import app.model.PaymentCardInfoModel;
import app.prefs.AppSettings;
import app.prefs.ResourceUtils;
import app.ui.click.ActionClickListener;
import app.ui.click.DialogClickListener;
import app.ui.click.DialogClickListener2;
import app.viewmodel.ViewModelFactory;

import callbacks.RequestListener;
import callbacks.ResultListener;

import kotlin.Unit;

import livedata.LiveDataObserver;

import ph.vroomvroom.R;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Choice of how an order is paid: cash by the sender, the wallet, a saved card or cash by the
 * receiver. For a new order (orderPayment) the choice goes back to orderInfo; for an existing
 * order it is saved on the server through the payment view model, and the order the server returns
 * goes to resultListener. The save and add-balance buttons
 * are handled by DialogClickListener (10) and DialogClickListener2 (8).
 */
public final class PaymentMethodDialog extends BaseDialogFragment<MainActivity> {

    public static final int DEFAULT_INDEX = 0;

    public boolean orderPayment;
    public String orderId = "";
    public String orderType = "";
    /**
     * initialPaymentType keeps the type the dialog opened with, while currentPaymentType follows
     * every pick in the radio group.
     */
    public String initialPaymentType = "";
    public String currentPaymentType = "";
    /**
     * This is the chosen card's id, read together with the "Card" type; it is "" when no card info
     * was given.
     */
    public String selectedId = "";
    /**
     * showBalance compares this against balance to decide whether the low-balance note is shown.
     */
    public double orderTotal;
    public double balance;
    public boolean receiverCashEnabled = true;
    public boolean cashBySenderEnabled = true;
    public boolean cardAllowed = true;
    public String serviceId;
    public String currencyCode = "";
    public RequestListener orderInfo;
    public ResultListener resultListener;
    public PaymentViewModel viewModel;
    public Fragment addBalanceDialog;
    /**
     * Recorded even when there is no view, so the flag holds while the progress bar cannot be
     * shown.
     */
    public boolean saving;
    /**
     * Keyed by view id. Only views that were found are stored, so a lookup that returned null is
     * tried again later.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public PaymentMethodDialog() {
    }

    /**
     * The initial and current payment types both start as paymentType. A null cardInfo leaves no
     * card selected.
     */
    public PaymentMethodDialog(boolean orderPayment, String orderId, String orderType, String paymentType,
                               PaymentCardInfoModel cardInfo, double orderTotal, RequestListener orderInfo,
                               boolean receiverCashEnabled, boolean cashBySenderEnabled, String serviceId) {
        this.orderPayment = orderPayment;
        this.orderId = orderId;
        this.orderType = orderType;
        this.initialPaymentType = paymentType;
        this.currentPaymentType = paymentType;
        this.selectedId = cardInfo == null ? "" : cardInfo.getCardId();
        this.orderTotal = orderTotal;
        this.orderInfo = orderInfo;
        this.receiverCashEnabled = receiverCashEnabled;
        this.cashBySenderEnabled = cashBySenderEnabled;
        this.serviceId = serviceId;
    }

    /**
     * The new-order screen's form: the total is what is left after the promo discount; the ways of
     * paying are the service's.
     */
    public static PaymentMethodDialog newInstance(String currencyCode, double totalPrice, double promoDiscount,
                                                  String orderType, String paymentType, String orderId,
                                                  String serviceId, boolean cardAllowed, PaymentCardInfoModel cardInfo,
                                                  boolean receiverCashEnabled, boolean cashBySenderEnabled) {
        // The stored total is net of the promo: 250 with a 50 discount gives an orderTotal of 200.
        // orderInfo is null and resultListener is left unset here.
        PaymentMethodDialog dialog = new PaymentMethodDialog(true, orderId, orderType, paymentType, cardInfo,
                totalPrice - promoDiscount, null, receiverCashEnabled, cashBySenderEnabled, serviceId);
        dialog.currencyCode = currencyCode;
        dialog.cardAllowed = cardAllowed;
        return dialog;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_payment_method;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.DialogAnimationVerticalSlide;
    }

    /**
     * The factory maps only PaymentViewModel to its provider. It has to be set here, before
     * onViewCreated asks getViewModelFactory for the view model.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.PaymentComponentImpl component = getAppComponent().paymentComponent();
        setViewModelFactory(new ViewModelFactory(Collections.singletonMap(PaymentViewModel.class, component.paymentViewModelProvider)));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this dialog, so all five streams below come from one
        // instance.
        PaymentViewModel paymentViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(PaymentViewModel.class);
        // Every stream is tied to the view's lifecycle owner, so updates stop once the view is
        // destroyed and showBalance is not reached without a view. The balance value is stored
        // before the text and note are redrawn.
        LiveDataObserver.observe(paymentViewModel, getViewLifecycleOwner(), paymentViewModel.getBalance(), value -> {
            balance = value;
            showBalance();
            return Unit.INSTANCE;
        });
        // On-demand and pickup orders save through different streams but end in the same handlers.
        LiveDataObserver.observe(paymentViewModel, getViewLifecycleOwner(), paymentViewModel.getOndemandResult(), order -> {
            onPaymentTypeSaved(order);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(paymentViewModel, getViewLifecycleOwner(), paymentViewModel.getPickupResult(), order -> {
            onPaymentTypeSaved(order);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(paymentViewModel, getViewLifecycleOwner(), paymentViewModel.getOndemandError(), message -> {
            onPaymentTypeFailed(message);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(paymentViewModel, getViewLifecycleOwner(), paymentViewModel.getPickupError(), message -> {
            onPaymentTypeFailed(message);
            return Unit.INSTANCE;
        });
        this.viewModel = paymentViewModel;

        // The options are built only after the view exists, because getCachedView needs getView to
        // return the layout.
        setupOptions();
        ((BoldTextView) getCachedView(R.id.saveButton)).setOnClickListener(new DialogClickListener(this, 10));
        ((BoldTextView) getCachedView(R.id.addBalanceButton)).setOnClickListener(new DialogClickListener2(this, 8));
        getCachedView(R.id.closeImageView).setOnClickListener(new ActionClickListener(this, 10));
        // The balance text is first filled when this request's value reaches the balance observer,
        // or when the user changes the pick.
        paymentViewModel.loadWalletInfo();
    }

    /**
     * One radio button per way of paying the service allows; saved cards carry their card id as
     * tag.
     */
    private void setupOptions() {
        RadioGroup group = (RadioGroup) getCachedView(R.id.paymentTypeRadioGroup);
        RadioButton cash = (RadioButton) getCachedView(R.id.cashRadioButton);
        RadioButton wallet = (RadioButton) getCachedView(R.id.walletRadioButton);
        RadioButton receiver = (RadioButton) getCachedView(R.id.receiverRadioButton);
        cash.setVisibility(cashBySenderEnabled ? View.VISIBLE : View.GONE);
        receiver.setVisibility(receiverCashEnabled ? View.VISIBLE : View.GONE);
        ArrayList<PaymentCardInfoModel> cards = AppSettings.pendingOrders;
        // Cards are listed only when cards are allowed and the list is non-null. Each gets a
        // generated id, so the listener recognises a card by its tag, not by its id.
        if (cardAllowed && cards != null) {
            for (PaymentCardInfoModel card : cards) {
                RadioButton cardButton = new RadioButton(requireContext());
                cardButton.setId(View.generateViewId());
                cardButton.setTag(card.getCardId());
                cardButton.setText(ResourceUtils.getCardTitle(card.getCardBrand()) + " " + card.getLastNumbers());
                group.addView(cardButton);
                // A card starts checked only when the current type is "Card" and its id equals
                // selectedId.
                if ("Card".equals(currentPaymentType) && card.getCardId().equals(selectedId)) {
                    cardButton.setChecked(true);
                }
            }
        }
        // These literals must match the ones the listener writes, or a saved type would not
        // preselect its button.
        if ("cash".equals(currentPaymentType)) {
            cash.setChecked(true);
        } else if ("balance".equals(currentPaymentType)) {
            wallet.setChecked(true);
        } else if ("paymentbyReciever".equals(currentPaymentType)) {
            receiver.setChecked(true);
        }
        // The listener is attached after the preselection, so the setChecked calls above do not
        // run it.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.cashRadioButton) {
                currentPaymentType = "cash";
            } else if (checkedId == R.id.walletRadioButton) {
                currentPaymentType = "balance";
            } else if (checkedId == R.id.receiverRadioButton) {
                currentPaymentType = "paymentbyReciever";
            } else {
                View checked = radioGroup.findViewById(checkedId);
                if (checked != null && checked.getTag() != null) {
                    currentPaymentType = "Card";
                    selectedId = (String) checked.getTag();
                }
            }
            // The note is redrawn on every change, so picking or leaving the wallet shows or hides
            // it at once.
            showBalance();
        });
    }

    /**
     * The wallet balance, with the low-balance note when the wallet cannot cover the order.
     */
    private void showBalance() {
        // Guards calls that arrive when there is no view to draw into.
        if (getView() == null) {
            return;
        }
        ((SimpleTextView) getCachedView(R.id.balanceTextView)).setText(ResourceUtils.formatPrice(balance,
                currencyCode.length() > 0 ? currencyCode : AppSettings.currencyCode));
        SimpleTextView lowBalance = (SimpleTextView) getCachedView(R.id.lowBalanceTextView);
        // The comparison is strict. A total of 200 against a balance of 150 shows the note, while
        // 200 against 200 hides it.
        if ("balance".equals(currentPaymentType) && orderTotal > balance) {
            ViewUtils.show(lowBalance);
        } else {
            ViewUtils.hide(lowBalance);
        }
    }

    public void setSaving(boolean saving) {
        this.saving = saving;
        if (getView() == null) {
            return;
        }
        RadialProgressView progressBar = (RadialProgressView) getCachedView(R.id.progressBar);
        if (saving) {
            ViewUtils.show(progressBar);
        } else {
            ViewUtils.hide(progressBar);
        }
    }

    /**
     * Clears saving, passes the returned order to resultListener when one is set, then dismisses
     * without throwing if the state was already saved.
     */
    private void onPaymentTypeSaved(OrderModel order) {
        setSaving(false);
        if (resultListener != null) {
            resultListener.onResultReceived(order);
        }
        dismissAllowingStateLoss();
    }

    /**
     * On failure the dialog stays open with the same pick, so the user can try again.
     */
    private void onPaymentTypeFailed(String message) {
        setSaving(false);
        View view = getView();
        if (view != null) {
            showSnackbar(view, message);
        }
    }

    /**
     * Returns null when there is no view or the id is not in the layout. Found views are cached
     * until clearViews.
     */
    public View getCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                }
            }
        }
        return view;
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }
}
