/*
 * Drives the schedule-order dialog. It holds the draft order, with pickup and later-stop time
 * windows, order type, vehicle, payment choice and promo. The user picks windows through
 * TimePickerBottomSheetDialog, prices come from NewOrderViewModel, and the class renders price,
 * promo and payment labels. onCreate builds the view model factory and restores saved state.
 * onViewCreated binds sixteen LiveData handlers that write the public fields and call back into
 * showPriceLoading, showPriceBreakdown and updatePromoIcon. onActivityCreated wires clicks and the
 * address adapter and requests the first price. Time edits flow through onRangeChanged, then
 * updateOrderButton, then refreshPrice, and canOrder gates both pricing and the promo icon state.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.Widget.TimePicker.View.TimePickerBottomSheetDialog;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.Main.AddBalance.View.AddBalanceDialog;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import callbacks.CounterListener;
import callbacks.RangeListener;
import callbacks.Refreshable;
import callbacks.RequestListener;

import app.di.AppComponent2;

import gallery.ActionClickListener;
import gallery.BackClickListener;
import gallery.EditNameClickListener;
import gallery.PromoClickListener;
import gallery.ResourceUtilsKt;
import gallery.ScheduleViewBinderKt;
import gallery.ScheduleViewLookupKt;

import app.schedule.callbacks.ItemListTypeToken;
import app.schedule.callbacks.ResultTypeToken;
import app.schedule.callbacks.PageTypeToken;

import livedata.LiveDataObserver;

import app.model.NewOrderAddressModel;
import app.model.PaymentCardInfoModel;
import app.model.ServiceModel;
import app.model.ServiceScheduleSettingModel;
import app.model.ServiceSettingModel;
import app.model.VehicleTypeModel;

import app.neworder.NewOrderViewModel;

import app.options.LoadingChecker;

import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import app.schedule.ScheduleAdapter;

import app.timeslot.TimeSlotProvider;

import app.viewmodel.ViewModelFactory;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Passed as listener to ScheduleAdapter and TimePickerBottomSheetDialog. isLoading reports the
 * three in-flight flags, refresh opens AddBalanceDialog, and onRequested and onRequestFailed take
 * payment choices back.
 */
public final class ScheduleFragment extends BaseDialogFragment<MainActivity>
        implements CounterListener, RangeListener, LoadingChecker, Refreshable, RequestListener {

    public static final int DEFAULT_CODE = 0;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate. A key written by one must be read
     * under the same name by the other, or that value is lost on re-creation.
     */
    private static final String SAVED_INSTANCE_KEY_SERVICE = "service";
    private static final String SAVED_INSTANCE_KEY_VEHICLE_TYPE = "vehicleType";
    private static final String SAVED_INSTANCE_KEY_ORDER_TYPE = "orderType";
    private static final String SAVED_INSTANCE_KEY_CARD_INFO = "cardInfo";
    private static final String SAVED_INSTANCE_KEY_COD_AMOUNT = "codAmount";
    private static final String SAVED_INSTANCE_KEY_PROMO_CODE = "promoCode";
    private static final String SAVED_INSTANCE_KEY_ADDRESSES = "addresses";
    private static final String SAVED_INSTANCE_KEY_SELECTED_VEHICLE_TYPE_ID = "selectedVehicleTypeId";
    private static final String SAVED_INSTANCE_KEY_SELECTED_PAYMENT_TYPE = "selectedPaymentType";
    private static final String SAVED_INSTANCE_KEY_IS_VERIFYING_PROMO = "isVerifyingPromoCode";
    private static final String SAVED_INSTANCE_KEY_FROM_ORDER_DETAILS = "fromOrderDetails";
    private static final String SAVED_INSTANCE_KEY_PAYMENT_PROVIDER = "paymentProvider";
    private static final String SAVED_INSTANCE_KEY_CURRENCY_CODE = "lCurrencyCode";

    /**
     * The handler classes in this package read and write these fields directly. isSubmitting,
     * isCalculatingPrice and isVerifyingPromo together make up isLoading.
     */
    public boolean isSubmitting;
    /**
     * Copied from the view model in onActivityCreated, onRequested and onRequestFailed, and
     * compared with orderPrice minus promoDiscount to detect a low balance.
     */
    public double walletBalance;
    /**
     * Gross quote from the last price reply, or 0 after a price error. The net charge everywhere
     * is orderPrice minus promoDiscount.
     */
    public double orderPrice;
    public double promoDiscount;
    public float promoPercent;
    public ScheduleAdapter addressAdapter;
    public NewOrderViewModel viewModel;
    public BottomSheetDialog promoCodeDialog;
    /**
     * At most one payment dialog is tracked. ClientLowBalanceHandler replaces it only when it is
     * not visible, and onDestroyView dismisses and drops it.
     */
    public PaymentMethodDialog paymentDialog;
    /**
     * Set once in onActivityCreated. Every picker range is an offset from this moment rather than
     * the current time, so the allowed windows stay fixed while the dialog is open.
     */
    public long startTimeMillis;
    /**
     * Written only by updateOrderButton. refreshPrice requests a price only when it is true, and
     * updatePromoIcon shows the disabled icon when it is false.
     */
    public boolean canOrder;
    public boolean isCalculatingPrice;
    public boolean isVerifyingPromo;
    public String orderType = "";
    public String selectedVehicleTypeId = "";
    /**
     * Index 0 is treated as the pickup stop. updateOrderButton for PickupDelivery and
     * onRangeChanged also read index 1, so those paths need at least two entries.
     */
    public ArrayList<NewOrderAddressModel> addresses = new ArrayList<>();
    public String paymentType = "";
    public String paymentProvider = "";
    public String codAmount = "";
    public String promoCode = "";
    public String currencyCode = "";
    /**
     * Id-to-view cache filled by findViewCached. It holds views of the current hierarchy only, so
     * it is emptied in onDestroyView and clearViews.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public VehicleTypeModel vehicleType;
    public ServiceModel service;
    public PaymentCardInfoModel cardInfo;
    public boolean fromOrderDetails;

    /**
     * Needed so the framework can re-create the dialog. The fields then come from the saved bundle
     * in onCreate.
     */
    public ScheduleFragment() {}

    /**
     * Values are stored as passed. The addresses list is shared with the caller and later changed
     * in place by onRangeChanged and onCreate.
     */
    public ScheduleFragment(String orderType, String selectedVehicleTypeId, VehicleTypeModel vehicleType,
            ArrayList<NewOrderAddressModel> addresses, ServiceModel service, String selectedPaymentType,
            PaymentCardInfoModel cardInfo, String paymentProvider, String codAmount, boolean fromOrderDetails) {
        super();
        this.orderType = orderType;
        this.selectedVehicleTypeId = selectedVehicleTypeId;
        this.vehicleType = vehicleType;
        this.addresses = addresses;
        this.service = service;
        this.paymentType = selectedPaymentType;
        this.cardInfo = cardInfo;
        this.paymentProvider = paymentProvider;
        this.codAmount = codAmount;
        this.fromOrderDetails = fromOrderDetails;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public boolean isLoading() {
        // True while any price request, order submission or promo check is still waiting for its
        // handler to clear its flag.
        return isCalculatingPrice || isSubmitting || isVerifyingPromo;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Anchor for the picker ranges in onIncrement and for the last-allowed-moment check there.
        startTimeMillis = System.currentTimeMillis();

        ((AppCompatImageView) findViewCached(R.id.backImageView)).setOnClickListener(v -> dismiss());
        ((AppCompatImageView) findViewCached(R.id.infoImageView)).setOnClickListener(new ActionClickListener(this, 6));
        ((FrameLayout) findViewCached(R.id.promoButton)).setOnClickListener(new PromoClickListener(this, 7));
        ((ConstraintLayout) findViewCached(R.id.parentPaymentMethod))
                .setOnClickListener(new BackClickListener(this, 7));
        ((BoldTextView) findViewCached(R.id.orderButton)).setOnClickListener(new EditNameClickListener(this, 9));

        // viewModel is assigned at the end of onViewCreated, which runs before this method, so the
        // balance is normally available here.
        if (viewModel != null) {
            walletBalance = viewModel.getBalance();
        }
        // Runs before any price is known, with orderPrice 0, so a balance payment cannot look
        // short at this point.
        updatePaymentLabel();

        // The service's hasDropoffScheduling setting is handed to the adapter as its boolean flag
        // and unboxed, so the schedule setting must carry it.
        Boolean isCash = null;
        if (service != null) {
            ServiceScheduleSettingModel scheduleSetting = service.getScheduleSetting();
            if (scheduleSetting != null) {
                isCash = scheduleSetting.getHasDropoffScheduling();
            }
        }
        boolean isCashValue = isCash;
        // The adapter gets the same addresses list object, so the in-place edits in onRangeChanged
        // show once the adapter is notified.
        addressAdapter = new ScheduleAdapter(
                addresses,
                this,
                this,
                isCashValue,
                getDate(),
                requireContext()
        );
        ((RecyclerView) findViewCached(R.id.addressRcy)).setAdapter(addressAdapter);
        if (addressAdapter != null) {
            addressAdapter.notifyDataSetChanged();
        }

        // updatePromoIcon sees canOrder as it stands before updateOrderButton recomputes it.
        // refreshPrice runs last so it sees the fresh value and only asks for a price when
        // ordering is possible.
        updatePromoIcon();
        updateOrderButton();
        refreshPrice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started by the payment dialog reach this fragment and are
        // forwarded to the dialog if it still exists.
        if (paymentDialog != null) {
            paymentDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.service != null) {
            this.service = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class<NewOrderViewModel> viewModelClass = NewOrderViewModel.class;
        // The factory maps NewOrderViewModel to the order component's provider. onViewCreated uses
        // it to obtain the view model, so it must be set before the view is created.
        AppComponent2.NewOrderComponentImpl orderComponent = getAppComponent().getNewOrderComponent();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(viewModelClass, orderComponent.newOrderViewModelProvider));
        setDate(orderComponent.appComponent.viewModelProvider.get());

        // Each key is read only when present, so values given to the constructor are kept for keys
        // absent from the bundle. Gson restores the service, vehicle type and addresses through
        // their type tokens. Gson writes a null object as the text null, which reads back as null.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_SERVICE) != null) {
                Gson gson = new Gson();
                this.service = (ServiceModel) gson.fromJson(
                        savedInstanceState.getString(SAVED_INSTANCE_KEY_SERVICE, ""),
                        new ResultTypeToken().getType());
            }
            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_VEHICLE_TYPE) != null) {
                Gson gson = new Gson();
                this.vehicleType = (VehicleTypeModel) gson.fromJson(
                        savedInstanceState.getString(SAVED_INSTANCE_KEY_VEHICLE_TYPE, ""),
                        new PageTypeToken().getType());
            }
            if (savedInstanceState.getParcelable(SAVED_INSTANCE_KEY_CARD_INFO) != null) {
                this.cardInfo = (PaymentCardInfoModel) savedInstanceState.getParcelable(SAVED_INSTANCE_KEY_CARD_INFO);
            }

            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_ORDER_TYPE) != null) {
                orderType = savedInstanceState.getString(SAVED_INSTANCE_KEY_ORDER_TYPE, "");
            }
            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_CURRENCY_CODE) != null) {
                currencyCode = savedInstanceState.getString(SAVED_INSTANCE_KEY_CURRENCY_CODE, "");
            }

            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_COD_AMOUNT) != null) {
                codAmount = savedInstanceState.getString(SAVED_INSTANCE_KEY_COD_AMOUNT, "");
            }

            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_PROMO_CODE) != null) {
                promoCode = savedInstanceState.getString(SAVED_INSTANCE_KEY_PROMO_CODE, "");
            }
            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_SELECTED_VEHICLE_TYPE_ID) != null) {
                selectedVehicleTypeId = savedInstanceState.getString(SAVED_INSTANCE_KEY_SELECTED_VEHICLE_TYPE_ID, "");
            }
            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_SELECTED_PAYMENT_TYPE) != null) {
                paymentType = savedInstanceState.getString(SAVED_INSTANCE_KEY_SELECTED_PAYMENT_TYPE, "");
            }
            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_PAYMENT_PROVIDER) != null) {
                paymentProvider = savedInstanceState.getString(SAVED_INSTANCE_KEY_PAYMENT_PROVIDER, "");
            }

            savedInstanceState.getBoolean(SAVED_INSTANCE_KEY_IS_VERIFYING_PROMO);
            isVerifyingPromo = savedInstanceState.getBoolean(SAVED_INSTANCE_KEY_IS_VERIFYING_PROMO, false);
            savedInstanceState.getBoolean(SAVED_INSTANCE_KEY_FROM_ORDER_DETAILS);
            fromOrderDetails = savedInstanceState.getBoolean(SAVED_INSTANCE_KEY_FROM_ORDER_DETAILS, false);
            // Clearing and refilling keeps the same list object, so any holder of the list sees
            // the restored addresses.
            if (savedInstanceState.getString(SAVED_INSTANCE_KEY_ADDRESSES) != null) {
                addresses.clear();
                addresses.addAll((Collection) new Gson().fromJson(
                        savedInstanceState.getString(SAVED_INSTANCE_KEY_ADDRESSES, ""),
                        new ItemListTypeToken().getType()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (addressAdapter != null) {
            addressAdapter = null;
        }
        if (paymentDialog != null) {
            // dismissAllowingStateLoss lets the payment dialog close even when state has already
            // been saved during teardown.
            paymentDialog.dismissAllowingStateLoss();
            paymentDialog = null;
        }
        if (promoCodeDialog != null) {
            promoCodeDialog.dismiss();
            promoCodeDialog = null;
        }
        if (viewModel != null) {
            viewModel = null;
        }
        // The cached views belong to the destroyed hierarchy. Without clearing, findViewCached
        // would return them after the view is re-created.
        viewCache.clear();
    }

    /**
     * walletBalance, orderPrice, promoDiscount and promoPercent are not saved. After re-creation
     * they start at zero until onActivityCreated reads the balance and refreshPrice gets a new
     * quote.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(
                SAVED_INSTANCE_KEY_SERVICE,
                new Gson().toJson(service)
        );
        outState.putString(
                SAVED_INSTANCE_KEY_VEHICLE_TYPE,
                new Gson().toJson(vehicleType)
        );

        outState.putString(
                SAVED_INSTANCE_KEY_ORDER_TYPE,
                orderType
        );
        outState.putString(
                SAVED_INSTANCE_KEY_COD_AMOUNT,
                codAmount
        );
        outState.putString(
                SAVED_INSTANCE_KEY_PROMO_CODE,
                promoCode
        );

        outState.putBoolean(
                SAVED_INSTANCE_KEY_IS_VERIFYING_PROMO,
                isVerifyingPromo
        );
        outState.putBoolean(
                SAVED_INSTANCE_KEY_FROM_ORDER_DETAILS,
                fromOrderDetails
        );

        outState.putString(
                SAVED_INSTANCE_KEY_ADDRESSES,
                new Gson().toJson(addresses)
        );
        outState.putString(
                SAVED_INSTANCE_KEY_SELECTED_VEHICLE_TYPE_ID,
                selectedVehicleTypeId
        );
        outState.putString(
                SAVED_INSTANCE_KEY_SELECTED_PAYMENT_TYPE,
                paymentType
        );
        outState.putString(
                SAVED_INSTANCE_KEY_CURRENCY_CODE,
                currencyCode
        );
        outState.putString(
                SAVED_INSTANCE_KEY_PAYMENT_PROVIDER,
                paymentProvider
        );
        // cardInfo is written only when set, and onCreate leaves it unchanged when the key is
        // absent.
        if (cardInfo != null) {
            outState.putParcelable(
                    SAVED_INSTANCE_KEY_CARD_INFO,
                    cardInfo
            );
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the factory built in onCreate, so onCreate must have run first, which the fragment
        // lifecycle ensures.
        NewOrderViewModel newOrderViewModel =
                ViewModelProviders.of(this, getViewModelFactory()).get(NewOrderViewModel.class);

        // Each stream gets a handler bound to this fragment. The view lifecycle owner ties each
        // observation to the current view, so handlers that touch views run while it exists.
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getOndemandPrice(),
                new OndemandOrderPriceSuccessHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getOndemandOrderParams(),
                new OndemandOrderPriceErrorHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getPickupDeliveryPrice(),
                new PickupDeliveryOrderPriceSuccessHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(),
                newOrderViewModel.getPickupDeliveryOrderParams(), new PickupDeliveryOrderPriceErrorHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getOndemandPromoSuccess(),
                new OndemandPromoCodeSuccessHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getOndemandPromoError(),
                new OndemandPromoCodeErrorHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getPickupPromoSuccess(),
                new PickupDeliveryPromoCodeSuccessHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getPickupPromoError(),
                new PickupDeliveryPromoCodeErrorHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(),
                newOrderViewModel.getOndemandOrderId(), new InvalidPromoCodeCalculatePriceHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(),
                newOrderViewModel.getPickupDeliveryOrderId(), new InvalidPromoCodeCreateOrderHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getOndemandOrderError(),
                new ClientLowBalanceHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(),
                newOrderViewModel.getOrderError(), new ScheduleMinimumBalanceHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getOndemandPromoResult(),
                new OndemandOrderSuccessHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(), newOrderViewModel.getOndemandPromoDetails(),
                new OndemandOrderErrorHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(),
                newOrderViewModel.getPickupPromoResult(), new PickupDeliveryOrderSuccessHandler(this));
        LiveDataObserver.observe(newOrderViewModel, getViewLifecycleOwner(),
                newOrderViewModel.getPickupPromoDetails(), new PickupDeliveryOrderErrorHandler(this));

        // Assigned after all observers are registered. refreshPrice and the payment callbacks skip
        // their view model work while this is null.
        this.viewModel = newOrderViewModel;
    }

    /**
     * Shows the net amount price minus discount. For example, price 250 and discount 50 show 200.
     * When promoCode is non-empty, the promo row shows the percent and the gross 250 struck
     * through.
     */
    public final void showPriceBreakdown(double price, String currencyCode, double discount, float percent) {
        ViewUtils.hide((RadialProgressView) findViewCached(R.id.priceProgressBar));
        ViewUtils.show((BoldTextView) findViewCached(R.id.priceTextView));

        ((BoldTextView) findViewCached(R.id.priceTextView))
                .setText(ResourceUtils.formatPrice(price - discount, currencyCode));

        if (promoCode.length() > 0) {
            ViewUtils.show((ConstraintLayout) findViewCached(R.id.parentPromo));
            // The percent is formatted with no decimals, so 20.0 becomes "20" and the view shows
            // "20 %".
            String percentText = String.format("%.0f", percent);
            ((SimpleTextView) findViewCached(R.id.promoPercentTextView)).setText(percentText + " %");
            SimpleTextView promoAmountTextView = (SimpleTextView) findViewCached(R.id.PromoAmountTextView);
            // The strike-through flag is added to the existing paint flags so other text styling
            // is kept.
            promoAmountTextView.setPaintFlags(((SimpleTextView) findViewCached(R.id.PromoAmountTextView)).getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            ((SimpleTextView) findViewCached(R.id.PromoAmountTextView))
                    .setText(ResourceUtils.formatPrice(price, currencyCode));
        } else {
            ViewUtils.hide((ConstraintLayout) findViewCached(R.id.parentPromo));
        }

        // The icon depends on promoCode and canOrder, and the payment label depends on the amounts
        // the caller has just stored.
        updatePromoIcon();
        updatePaymentLabel();
    }

    /**
     * Resets the price area after a failed or invalidated request. The spinner and promo row are
     * hidden and the price text reads "...".
     */
    public final void showPriceLoading() {
        ViewUtils.hide((ConstraintLayout) findViewCached(R.id.parentPromo));
        ViewUtils.hide((RadialProgressView) findViewCached(R.id.priceProgressBar));
        ViewUtils.show((BoldTextView) findViewCached(R.id.priceTextView));
        ((BoldTextView) findViewCached(R.id.priceTextView)).setText("...");
    }

    public final void refreshPrice() {
        // Nothing is requested while canOrder is false, so the isCalculatingPrice flag and the
        // spinner are only set when a request can follow.
        if (canOrder) {
            isCalculatingPrice = true;
            ViewUtils.show((RadialProgressView) findViewCached(R.id.priceProgressBar));
            ViewUtils.hide((BoldTextView) findViewCached(R.id.priceTextView));
            ViewUtils.hide((ConstraintLayout) findViewCached(R.id.parentPromo));

            NewOrderViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                VehicleTypeModel selectedVehicleType;
                // The vehicle type object is sent only when an id is selected and the service
                // enables vehicle type selection; the setting is unboxed, so it must be present
                // then. Otherwise null is sent with the id.
                if (selectedVehicleTypeId.length() > 0) {
                    Boolean vehicleTypeSelectionActive = null;
                    if (service != null) {
                        ServiceSettingModel setting = service.getSetting();
                        if (setting != null) {
                            vehicleTypeSelectionActive = setting.getVehicleTypeSelectionActive();
                        }
                    }
                    if (vehicleTypeSelectionActive) {
                        selectedVehicleType = vehicleType;
                    } else {
                        selectedVehicleType = null;
                    }
                } else {
                    selectedVehicleType = null;
                }
                // A shallow copy, so later add or remove calls on addresses don't change the list
                // handed to the view model, though the address objects are shared.
                ArrayList addressesCopy = (ArrayList) addresses.clone();
                // service must be set here, because requireNonNull throws a NullPointerException
                // when it is null.
                viewModel.calculateOrderPrice(
                        orderType,
                        selectedVehicleTypeId,
                        selectedVehicleType,
                        addressesCopy,
                        Objects.requireNonNull(service),
                        promoCode,
                        true
                );
            }
        }
    }

    /**
     * Enables ordering when any of three cases holds. The first is that the pickup is saved and
     * the scheduleDateBefore values add up to more than zero. The second is that the pickup has
     * its own end time. The third is a PickupDelivery order whose second stop has a start time.
     * For example, a saved pickup with end 0 and a second stop with end 5000 sums to 5000, which
     * enables the button. With all zero it is disabled and the price reads "...".
     */
    public final void updateOrderButton() {
        long sumOfScheduleBefores = 0L;
        for (NewOrderAddressModel address : addresses) {
            sumOfScheduleBefores += address.scheduleDateBefore;
        }
        // && binds tighter than ||, and index 1 is read only for PickupDelivery because of
        // short-circuiting. addresses must not be empty.
        if (addresses.get(0).isSaved && sumOfScheduleBefores > 0L || addresses.get(0).scheduleDateBefore > 0L
                || "PickupDelivery".equals(orderType) && addresses.get(1).scheduleDateAfter > 0L) {
            BoldTextView orderButton = (BoldTextView) findViewCached(R.id.orderButton);
            BoldTextView orderButtonView = (BoldTextView) ScheduleViewLookupKt.findScheduleView(orderButton,
                    "orderButton", orderButton, R.drawable.secondary_btn_bg, this, R.id.orderButton);
            ViewUtils.setTextColorRes(orderButtonView, R.color.secondaryTextColor);
            canOrder = true;
        } else {
            ((BoldTextView) findViewCached(R.id.priceTextView)).setText("...");
            canOrder = false;
            BoldTextView orderButton = (BoldTextView) findViewCached(R.id.orderButton);
            BoldTextView orderButtonView = (BoldTextView) ScheduleViewLookupKt.findScheduleView(orderButton,
                    "orderButton", orderButton, R.drawable.disable_btn_bg, this, R.id.orderButton);
            ViewUtils.setTextColorRes(orderButtonView, R.color.white);
        }
        ((BoldTextView) findViewCached(R.id.orderButton))
                .setText(ResourceUtils.getString(requireContext(), R.string.scheduleOrder));
    }

    /**
     * Opens the time picker for the stop at position. An on-demand order whose unsaved pickup has
     * no start time refuses later stops with a snackbar. The pickup picker offers startTimeMillis
     * plus the range-after value, rounded by roundUpToFiveMinutes, up to startTimeMillis plus the
     * range-before value. For example, start 1,000,000, after 1,800,000 and before 7,200,000 give
     * a start of about 2,800,000 and an end of 8,200,000.
     */
    @Override
    public void onIncrement(int position) {
        if (addresses.get(0).scheduleDateAfter == 0L && "Ondemand".equals(orderType) && !addresses.get(0).isSaved
                && position > 0) {
            View view = getView();
            if (view != null) {
                showSnackbar(view, ResourceUtils.getString(requireContext(), R.string.firstSetPickupTime));
            }
        } else if (position == 0) {
            TimeSlotProvider date = getDate();
            ServiceScheduleSettingModel scheduleSetting = service != null ? service.getScheduleSetting() : null;
            Long rangeAfter = scheduleSetting != null ? scheduleSetting.getScheduleDateRangeAfter() : null;
            // The schedule setting values are unboxed, so the service and its schedule setting
            // must provide them.
            long from = date.roundUpToFiveMinutes(rangeAfter + startTimeMillis);
            Long rangeBefore = scheduleSetting != null ? scheduleSetting.getScheduleDateRangeBefore() : null;
            long to = rangeBefore + startTimeMillis;
            Long step = scheduleSetting != null ? scheduleSetting.getScheduleDateStep() : null;
            long stepValue = step;
            Boolean pickupNowActive = scheduleSetting != null ? scheduleSetting.getPickupNowActive() : null;
            boolean pickupNow = pickupNowActive;
            TimePickerBottomSheetDialog dialog =
                    new TimePickerBottomSheetDialog(from, to, stepValue, this, position, pickupNow);
            dialog.show(getChildFragmentManager(), "");
        } else {
            // Later stops are refused when the pickup end has already passed or equals the last
            // allowed moment. Otherwise their picker starts at the pickup end, or at the default
            // pickup start if none is set, and ends at the same limit as the pickup.
            ServiceScheduleSettingModel scheduleSetting = service != null ? service.getScheduleSetting() : null;
            // The pickup interval is invalid when it already passed or ends at the last allowed moment
            boolean incorrectInterval;
            if (position > 0 && addresses.get(0).scheduleDateBefore > 0L
                    && addresses.get(0).scheduleDateBefore < System.currentTimeMillis()) {
                incorrectInterval = true;
            } else if (position > 0) {
                Long rangeBefore = scheduleSetting != null ? scheduleSetting.getScheduleDateRangeBefore() : null;
                incorrectInterval = addresses.get(0).scheduleDateBefore == rangeBefore + startTimeMillis;
            } else {
                incorrectInterval = false;
            }

            if (incorrectInterval) {
                View view = getView();
                if (view != null) {
                    showSnackbar(view,
                            ResourceUtils.getString(requireContext(), R.string.selectedPickupIntervalInCorrect));
                }
            } else {
                long pickUpTime;
                if (addresses.get(0).scheduleDateBefore > 0L) {
                    pickUpTime = addresses.get(0).scheduleDateBefore;
                } else {
                    TimeSlotProvider date = getDate();
                    Long rangeAfter = scheduleSetting != null ? scheduleSetting.getScheduleDateRangeAfter() : null;
                    pickUpTime = date.roundUpToFiveMinutes(rangeAfter + startTimeMillis);
                }
                Long rangeBefore = scheduleSetting != null ? scheduleSetting.getScheduleDateRangeBefore() : null;
                long to = rangeBefore + startTimeMillis;
                Long step = scheduleSetting != null ? scheduleSetting.getScheduleDateStep() : null;
                long stepValue = step;
                // The final false turns off the pickup-now option, which is offered only for
                // position 0.
                TimePickerBottomSheetDialog dialog =
                        new TimePickerBottomSheetDialog(pickUpTime, to, stepValue, this, position, false);
                dialog.show(getChildFragmentManager(), "");
            }
        }
    }

    @Override
    public void onDecrement(int position) {
        // Recomputes canOrder before refreshPrice, which depends on it.
        updateOrderButton();
        refreshPrice();
    }

    /**
     * Stores a picked window on the stop at position and marks it unsaved. A cleared window marks
     * the stop saved and zeroes both times. In either case the row is redrawn and ordering state
     * and price are refreshed.
     */
    @Override
    public void onRangeChanged(long from, long to, int position, boolean isCleared) {
        if (!isCleared) {
            addresses.get(position).scheduleDateBefore = to;
            addresses.get(position).scheduleDateAfter = from;
            addresses.get(position).isSaved = false;

            // A second stop that no longer starts after the pickup loses its window. For example,
            // pickup from 5000 and second stop from 4000 clears the second stop. A second stop
            // still at 0 always matches, which just rewrites zeros. This needs at least two
            // addresses.
            if (addresses.get(0).scheduleDateAfter >= addresses.get(1).scheduleDateAfter) {
                addresses.get(1).scheduleDateAfter = 0L;
                addresses.get(1).scheduleDateBefore = 0L;
                if (addressAdapter != null) {
                    addressAdapter.notifyDataSetChanged();
                }
            }
        } else {
            addresses.get(position).isSaved = true;
            addresses.get(position).scheduleDateBefore = 0L;
            addresses.get(position).scheduleDateAfter = 0L;
        }
        if (addressAdapter != null) {
            // Refreshes only the edited row. The whole-list refresh above covers the cleared
            // second stop.
            addressAdapter.notifyItemChanged(position);
        }
        updateOrderButton();
        refreshPrice();
    }

    @Override
    public void refresh() {
        // The refresh callback opens a new AddBalanceDialog on the child fragment manager each
        // time.
        new AddBalanceDialog().show(getChildFragmentManager(), "");
    }

    /**
     * Three icon states. Disabled when ordering isn't possible, plain discount when no code is
     * set, and active discount when promoCode is non-empty.
     */
    public final void updatePromoIcon() {
        BoldTextView promoTextView = (BoldTextView) findViewCached(R.id.promoTextView);
        if (canOrder) {
            if ("".equals(promoCode)) {
                ((AppCompatImageView) ScheduleViewBinderKt.findScheduleView(promoTextView, "promoTextView",
                        promoTextView, R.color.textDark, this, R.id.promoIconImageView))
                        .setImageResource(R.drawable.ic_discount);
            } else {
                ((AppCompatImageView) ScheduleViewBinderKt.findScheduleView(promoTextView, "promoTextView",
                        promoTextView, R.color.text, this, R.id.promoIconImageView))
                        .setImageResource(R.drawable.ic_discount_active);
            }
        } else {
            ((AppCompatImageView) ScheduleViewBinderKt.findScheduleView(promoTextView, "promoTextView",
                    promoTextView, R.color.textLight, this, R.id.promoIconImageView))
                    .setImageResource(R.drawable.ic_discount_disable);
        }
    }

    /**
     * A balance payment is short when walletBalance is below orderPrice minus promoDiscount. For
     * example, wallet 150 against 250 minus 50 gives 150 < 200. If cash by sender is active,
     * paymentType itself is switched to cash, and that value is later saved and passed on. The
     * getCashBySenderActive value is unboxed, so it must be present here.
     */
    public final void updatePaymentLabel() {
        if ("balance".equals(paymentType) && walletBalance < orderPrice - promoDiscount) {
            // Low balance
            ServiceSettingModel setting = service != null ? service.getSetting() : null;
            Boolean cashBySender = setting != null ? setting.getCashBySenderActive() : null;
            if (cashBySender) {
                // Force sender cash
                paymentType = "cash";
            }
        }

        // Still balance and still short means cash by sender is off. The low-balance notice is
        // shown and the method returns before the colour switch, leaving the label's previous
        // colour.
        if ("balance".equals(paymentType) && walletBalance < orderPrice - promoDiscount) {
            // Low balance
            ServiceSettingModel setting = service != null ? service.getSetting() : null;
            Boolean cashBySender = setting != null ? setting.getCashBySenderActive() : null;
            if (!cashBySender) {
                // Not able to pay with sender cash, show deposit balance wallet
                ((BoldTextView) findViewCached(R.id.paymentTypeTextView))
                        .setText(ResourceUtils.getString(requireContext(), R.string.payByWallet));
                BoldTextView paymentTypeTextView = (BoldTextView) findViewCached(R.id.paymentTypeTextView);
                SimpleTextView paymentMethodDescTextView = (SimpleTextView) ScheduleViewBinderKt.findScheduleView(
                        paymentTypeTextView, "paymentTypeTextView", paymentTypeTextView, R.color.red, this,
                        R.id.paymentMethodDescTextView);
                ViewUtils.show(paymentMethodDescTextView);
                ((SimpleTextView) findViewCached(R.id.paymentMethodDescTextView))
                        .setText(ResourceUtils.getString(requireContext(), R.string.lowBalance));
                return;
            }
        }
        // The description line is hidden first and only the Card branch shows it again.
        ViewUtils.hide((SimpleTextView) findViewCached(R.id.paymentMethodDescTextView));
        TextView paymentTypeTextView = (BoldTextView) findViewCached(R.id.paymentTypeTextView);
        String label;
        // Matching is exact and case-sensitive, so any value other than balance, cash or Card,
        // including an empty string, falls to the receiver label. The Card label is the card's
        // last numbers, or null when no card is set.
        switch (paymentType) {
            case "balance":
                label = ResourceUtilsKt.getString(this, "requireContext()", R.string.payByWallet);
                break;
            case "cash":
                label = ResourceUtilsKt.getString(this, "requireContext()", R.string.payByCash);
                break;
            case "Card":
                ViewUtils.show((SimpleTextView) findViewCached(R.id.paymentMethodDescTextView));
                ((SimpleTextView) findViewCached(R.id.paymentMethodDescTextView))
                        .setText(ResourceUtils.formatCardBrand(cardInfo == null ? null : cardInfo.getCardBrand()));
                label = cardInfo == null ? null : cardInfo.getLastNumbers();
                break;
            default:
                label = ResourceUtilsKt.getString(this, "requireContext()", R.string.payByReceiver1);
                break;
        }
        paymentTypeTextView.setText(label);

        int colorRes;
        switch (paymentType) {
            case "balance":
                colorRes = R.color.green;
                break;
            case "cash":
                colorRes = R.color.red;
                break;
            case "Card":
                colorRes = R.color.textDark;
                break;
            default:
                colorRes = R.color.receiverColor;
                break;
        }
        ViewUtils.setTextColorRes((BoldTextView) findViewCached(R.id.paymentTypeTextView), colorRes);
    }

    @Override
    public void onRequested(String orderType, String paymentType, PaymentCardInfoModel cardInfo,
            String paymentProvider) {
        // Fetches a fresh balance before redrawing, since the low-balance check uses
        // walletBalance.
        if (viewModel != null) {
            this.walletBalance = viewModel.getBalance();
        }
        this.cardInfo = cardInfo;
        this.paymentProvider = paymentProvider;
        this.paymentType = paymentType;
        updatePaymentLabel();
    }

    @Override
    public void onRequestFailed(String orderType, String paymentType) {
        if (viewModel != null) {
            this.walletBalance = viewModel.getBalance();
        }
        // A failed request keeps the reported payment type but drops the card and provider, so a
        // Card type would show no card number.
        this.paymentType = paymentType;
        this.cardInfo = null;
        this.paymentProvider = "";
        updatePaymentLabel();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Returns the cached view for an id. On a miss it searches the current root view and caches
     * non-null results. It returns null when there is no view or the id isn't in it, and callers
     * cast and use the result directly, so they must run while the view exists.
     */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                }
            }
        }
        return view;
    }
}
