/*
 * Shows one order and keeps it current while the screen is open. onCreate reads orderId, from and
 * message; onViewCreated attaches observers to the view model's streams and registers for socket
 * updates of orderId; onActivityCreated then asks for the order. renderOrder rebuilds the screen
 * from an OrderModel on every call, binding actions by order type and status, and renderMap places
 * markers once per view. The marker and status fields carry over between calls. onDestroyView
 * cancels the timer, unregisters the update listener and resets the map state.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AndroidApplication;
import app.chat.callbacks.DialogClickListener;
import app.delivery.client.core.Map.mapModel.MapMarker;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseMapFragment;
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog;
import app.delivery.client.features.Main.OrderDetails.CancelReason.View.CancelReasonDialog;
import app.delivery.client.features.Main.OrderDetails.Chat.View.ChatFragment;
import app.delivery.client.features.Main.OrderDetails.Events.View.EventsDialog;
import app.delivery.client.features.Main.OrderDetails.FeedBack.View.OrderFeedBackDialog;
import app.delivery.client.features.Main.OrderDetails.Receipt.View.ReceiptDialog;
import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.addresses.adapter.OrderAddressAdapter;
import app.addresses.adapter.OrderClickListener;
import app.di.AppComponent2;
import app.model.AddressInfoModel;
import app.model.DriverModel;
import app.model.OndemandOrderModel;
import app.model.OptionGroup;
import app.model.OrderAddressModel;
import app.model.OrderModel;
import app.model.PaymentCardInfoModel;
import app.model.PickupDeliveryOrderModel;
import app.orderdetails.viewmodel.CancelOndemandOrderContinuationKt;
import app.orderdetails.viewmodel.CancelPickupDeliveryOrderContinuationKt;
import app.orderdetails.viewmodel.ClearMessageLambda;
import app.orderdetails.viewmodel.OrderDetailsViewModel;
import app.orderdetails.viewmodel.PostResultLambda;
import app.orderdetails.viewmodel.TrackDriverContinuationKt;
import app.prefs.ResourceUtils;
import app.schedule.ScheduleClickListener;
import app.ui.click.FragmentFocusTask;
import app.viewmodel.ViewModelFactory;
import callbacks.DismissListener;
import callbacks.ItemsListener;
import callbacks.ResultListener;
import dialogs.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import livedata.LiveDataObserver;
import orderdetails.BackPressCallback;
import orderdetails.CalendarEventClickListener;
import orderdetails.OrderActionClickListener;
import orderdetails.OrderAgainClickListener;
import orderdetails.OrderCountdownTimer;
import orderdetails.OrderDetailsClickHandler;
import orderdetails.OrderDetailsClickListener;
import orderdetails.OrderDetailsTask;
import orderdetails.OrderEventsClickListener;
import orderdetails.OrderModelClickListener;
import orderdetails.OrderPriceClickListener;
import orderdetails.OrderRetryClickListener;
import orderdetails.PickupOrderAgainClickListener;
import orderdetails.UploadServicePhotoClickListener;
import ph.vroomvroom.R;
import usecase.OrderSubscriptionManager;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One order: its status, driver, addresses and price over the shared map, with the actions the
 * order allows (cancel, promo code, payment, receipt, events, share, photo, chat, feedback, order
 * again). Live changes come from the socket's order update through the view model.
 */
public final class OrderDetailsFragment extends BaseMapFragment<MainActivity> implements ItemsListener, ResultListener, DismissListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onViewCreated and null after onDestroyView; onActivityCreated, cancelOrder and
     * renderOrder check it before use.
     */
    public OrderDetailsViewModel viewModel;
    /**
     * Starts from saved state or arguments ("" when neither has it), and renderOrder overwrites it
     * with the id of each order it shows.
     */
    public String orderId = "";
    /**
     * The value "chat" makes renderDriver open the chat once; it is then set to "notification" so
     * later renders do not open it again.
     */
    public String from = "";
    // A message handed over by the new-order screen, shown once when the order first appears.
    public String message = "";
    /**
     * Set only for on-demand orders, from the service id or "" without a service, and passed to
     * the photo upload listener.
     */
    public String serviceType = "";
    /**
     * Status from the previous renderOrder call; a different status sets statusChanged.
     */
    public String lastStatus = "Pending";
    /**
     * Set by renderOrder; showPaymentMethodDialog reads its settings, so that dialog needs an
     * order with a service to have been rendered first.
     */
    public OptionGroup service;
    /**
     * Status for which renderMap last ran past its early return; reset to "Pending" when the view
     * is destroyed.
     */
    public String lastMapStatus = "Pending";
    /**
     * Set when a cancel request is sent; while it is true, showCancelConfirm opens no dialog.
     */
    public boolean isCancelling;
    /**
     * Cleared when the promo code dialog is dismissed.
     */
    public boolean isLoading;
    public boolean hasLoaded;
    /**
     * True at the start, whenever renderOrder sees a new status, and again after the view is
     * destroyed.
     */
    public boolean statusChanged = true;

    /**
     * The driver's marker on the map; removeRouteOverlay removes it through its tag.
     */
    public MapMarker routeOverlay;
    /**
     * Null until renderMap has placed markers on the current map; renderMap adds pickup and
     * dropoff markers only while it is null.
     */
    public MapMarker pickupMarker;
    public final ArrayList<MapMarker> dropoffMarkers = new ArrayList<>();
    /**
     * Pickup pair as the order gives it; renderMap passes index 1 as MapMarker's first coordinate
     * and index 0 as its second. It stays {0.0, 0.0} until an order with pickup coordinates
     * arrives.
     */
    public Double[] pickupCoordinates = {0.0, 0.0};
    /**
     * One coordinate pair per dropoff, in the order's dropoff order.
     */
    public Double[][] dropoffCoordinates = {{0.0, 0.0}};

    /**
     * Each dialog is kept so that its show method can refuse to open a second copy while one is
     * showing or visible.
     */
    public AppCompatDialog promoCodeDialog;
    public AppCompatDialog confirmDialog;
    public AppCompatDialog progressDialog;
    public AppCompatDialog cancelConfirmDialog;
    public CancelReasonDialog cancelReasonDialog;
    public EventsDialog eventsDialog;
    public ReceiptDialog receiptDialog;
    public SharePickupDeliveryOrderTrackLinkBottomSheet shareSheet;
    public UploadServicePhotoDialog uploadPhotoDialog;
    public PaymentMethodDialog paymentMethodDialog;
    public OrderFeedBackDialog feedbackDialog;
    public ShowAddressInfoDialog addressInfoDialog;
    public ChatFragment chatFragment;
    /**
     * Created for on-demand orders in "Started" or "PickedUp" and cancelled when the order
     * finishes or the view is destroyed; it is given this fragment.
     */
    public OrderCountdownTimer estimatedTimeTimer;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_order_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.OrderDetailsComponentImpl component =
                (AppComponent2.OrderDetailsComponentImpl) getAppComponent().orderDetailsComponent();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(OrderDetailsViewModel.class, component.orderDetailsViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
        // Saved state wins over arguments, so after recreation the orderId and from written by
        // onSaveInstanceState are used.
        Bundle arguments = savedInstanceState != null ? savedInstanceState : getArguments();
        if (arguments != null) {
            orderId = textOf(arguments, "orderId");
            from = textOf(arguments, "from");
        }
        // message is taken only on first creation and never saved, so it is shown once and not
        // again after recreation.
        if (savedInstanceState == null && getArguments() != null) {
            message = textOf(getArguments(), "message");
        }
        // The back callback is bound to this fragment's lifecycle and starts enabled.
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), this, true, new BackPressCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OrderDetailsViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(OrderDetailsViewModel.class);
        // The function-reference handlers return Any?, so they are passed as plain Function1.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getOrderInfo(), (Function1) new GetOrderInfoHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getOrderInfoError(), (Function1) new GetOrderInfoErrorHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.updatedOrder, (Function1) new UpdatedOrderHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.updatedOrderError, (Function1) new ReconnectHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getReOrderResult(), new ReOrderSuccessHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getReOrderError(), (Function1) new ReOrderErrorHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getSetOndemandOrder(), new PromoCodeSuccessHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getSetOndemandPromoResult(), new PromoCodeErrorHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getSetPickupDeliveryOrder(), (Function1) new SetPromoCodeSuccessHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getSetPickupPromoResult(), (Function1) new SetPromoCodeErrorHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getEstimatedTime(), (Function1) new EstimatedTimeHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getCancelledOndemandOrder(), (Function1) new CancelOndemandSuccessHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getCancelOndemandResult(), (Function1) new CancelOndemandErrorHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getCancelledPickupDeliveryOrder(), (Function1) new CancelPickupSuccessHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getCancelPickupDeliveryResult(), (Function1) new CancelPickupErrorHandler(this));
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getDriverTracking(), new DriverLocationHandler(this));
        viewModel = model;
        // Socket updates of this order and reconnects reach the screen through the view model.
        OrderSubscriptionManager.registerOrderInfoListener(model.getUpdatedOrderUsecase(), orderId, "order_details", new PostResultLambda(model), null, 8);
        model.getDefaultEventService().subscribe(orderId, new ClearMessageLambda(model));
        ((AppCompatImageView) findViewCached(R.id.backImageView)).setOnClickListener(v -> requireActivity().onBackPressed());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading panel stays up until renderOrder hides it.
        ViewUtils.show(findViewCached(R.id.parentLoading));
        ViewUtils.show(findViewCached(R.id.loadingProgressBar));
        if (viewModel != null) {
            // Asks for the order by orderId, which is "" when neither saved state nor arguments
            // gave one.
            viewModel.getOrderInfo(orderId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes about the order on screen are not shown while it is (NotificationServiceExtension).
        AndroidApplication.currentOrderId = orderId;
    }

    @Override
    public void onPause() {
        // Cleared before super so that pushes for this order are shown again once the screen is
        // not in front.
        AndroidApplication.currentOrderId = "";
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // message is not saved, so a recreated screen does not show it a second time.
        outState.putString("orderId", orderId);
        outState.putString("from", from);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The timer holds this fragment, so it is stopped before the view goes.
        if (estimatedTimeTimer != null) {
            estimatedTimeTimer.cancel();
            estimatedTimeTimer = null;
        }
        OrderDetailsViewModel model = this.viewModel;
        if (model != null) {
            // Undoes the "order_details" registration made in onViewCreated, plus the reconnect
            // state kept for orderId.
            model.getRemoveEventListenersUsecase().removeOrderUpdate("order_details");
            model.getRemoveEventListenersUsecase().clearReconnectState(orderId);
        }
        // Removes the driver marker and all other map objects, then resets the marker and status
        // fields so that renderMap places markers again on the next view.
        removeRouteOverlay();
        if (map != null && map.isMapReady()) {
            map.clearMap();
        }
        dropoffMarkers.clear();
        pickupMarker = null;
        lastMapStatus = "Pending";
        statusChanged = true;
        viewModel = null;
        // super runs last, after the cleanup above has used map and viewModel.
        super.onDestroyView();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    // Looks a view up once and keeps it; misses are not cached
    public View findViewCached(int resId) {
        // Returns null when there is no view or the id is not in it; misses are looked up again
        // next time.
        View view = viewCache.get(resId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(resId);
                if (view != null) {
                    viewCache.put(resId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Shows the order: status, estimate, driver, addresses, price and the actions its status
     * allows, then places the addresses on the map and asks for the driver's position.
     */
    public final void renderOrder(OrderModel order) {
        // Returns without effect for an update that arrives after the view is gone or an order
        // without id. getStatus must not return null, because the status is compared with equals
        // below.
        if (getView() == null || order == null || order.getId() == null) {
            return;
        }
        orderId = order.getId();
        service = order.getService();
        // The handed-over message is shown on the first render only, then cleared.
        if (message.length() > 0) {
            showSuccessSnackbar(requireView(), message);
            message = "";
        }
        String status = order.getStatus();
        if (!status.equals(lastStatus)) {
            statusChanged = true;
        }
        lastStatus = status;
        ViewUtils.hide(findViewCached(R.id.parentLoading));
        // The price shown below is the price less the promo amount: 150.0 with a 30.0 promo shows
        // 120.0 in the order's currency.
        ViewUtils.show(findViewCached(R.id.bottom_sheet_layout));

        ((BoldTextView) findViewCached(R.id.orderStatusTextView)).setText(order.getStatusDescription());
        ((SimpleTextView) findViewCached(R.id.orderStatusMessageTextView)).setText(order.getStatusMessage());
        ((SimpleTextView) findViewCached(R.id.orderCodeTextView)).setText(order.getCode());
        ((BoldTextView) findViewCached(R.id.orderPriceTextView)).setText(ResourceUtils.formatPrice(order.getPrice() - order.getPromoAmount(), order.getCurrencyCode()));
        ((SimpleTextView) findViewCached(R.id.paymentMethodTextView)).setText(order.getPaymentMethod());
        BoldTextView promoCodeTextView = (BoldTextView) findViewCached(R.id.promoCodeTextView);
        // An empty promo code shows the prompt to add one; any other code is shown as it is.
        if ("".equals(order.getPromoCode())) {
            promoCodeTextView.setText(ResourceUtils.getString(requireContext(), R.string.addPromoCode));
        } else {
            promoCodeTextView.setText(order.getPromoCode());
        }

        // Finished means one of the five end statuses (see isFinished).
        boolean finished = isFinished(status);
        // For example "Started" can be cancelled, but "PickedUp", "Delivering" and any finished
        // status cannot.
        boolean cancelable = !finished && !"PickedUp".equals(status) && !"Delivering".equals(status);
        View cancelButton = findViewCached(R.id.cancelButton);
        ((BoldTextView) cancelButton).setText(ResourceUtils.getString(requireContext(), R.string.cancel));
        // The spinner from a cancel attempt is hidden and the button text restored on every
        // render.
        ViewUtils.hide(findViewCached(R.id.cancelProgressBar));
        if (cancelable) {
            ViewUtils.show(cancelButton);
        } else {
            ViewUtils.hide(cancelButton);
        }
        // Every optional action is hidden first and shown below by type and status, so a re-render
        // never leaves an action from an earlier status on screen.
        ViewUtils.hide(findViewCached(R.id.orderAgainButton));
        ViewUtils.hide(findViewCached(R.id.pickupDeliveryOrderAgainButton));
        ViewUtils.hide(findViewCached(R.id.feedbackTextView));
        ViewUtils.hide(findViewCached(R.id.uploadServicePhotoTextView));
        ViewUtils.hide(findViewCached(R.id.shipmentLabelTextView));

        ArrayList<OrderAddressModel> addresses = new ArrayList<>();
        OrderAddressModel pickup;
        ArrayList<OrderAddressModel> dropoffs = new ArrayList<>();
        // Any order that is not on-demand is cast to PickupDeliveryOrderModel, so these two are
        // the only types this method takes.
        if (order instanceof OndemandOrderModel) {
            OndemandOrderModel ondemand = (OndemandOrderModel) order;
            pickup = ondemand.getPickup();
            // A null dropoff list gives no dropoffs.
            if (ondemand.getDropoffs() != null) {
                dropoffs.addAll(ondemand.getDropoffs());
            }
            serviceType = ondemand.getService() != null ? ondemand.getService().getId() : "";
            // Listeners are bound again on every render, so they always hold the latest order.
            findViewCached(R.id.promoCodeTextView).setOnClickListener(new OrderModelClickListener(ondemand, this, 1));
            findViewCached(R.id.shareTextView).setOnClickListener(new OrderModelClickListener(ondemand, this, 0));
            findViewCached(R.id.paymentMethodTextView).setOnClickListener(new OrderPriceClickListener(this, ondemand, 0));
            cancelButton.setOnClickListener(new OrderRetryClickListener(this, ondemand, 0));
            findViewCached(R.id.feedbackTextView).setOnClickListener(new OrderDetailsClickListener(this, ondemand));
            findViewCached(R.id.orderAgainButton).setOnClickListener(new OrderAgainClickListener(this, ondemand.getService(), pickup, dropoffs));
            findViewCached(R.id.uploadServicePhotoTextView).setOnClickListener(new UploadServicePhotoClickListener(this, serviceType, status));
            ViewUtils.hide(findViewCached(R.id.eventsTextView));
            // Feedback is offered only for "Done".
            if ("Done".equals(status)) {
                ViewUtils.show(findViewCached(R.id.feedbackTextView));
            }
            // A finished order offers order-again and stops the estimate; an unfinished one offers
            // photo upload when its service enables customer photos.
            if (finished) {
                ViewUtils.show(findViewCached(R.id.orderAgainButton));
                ViewUtils.hide(findViewCached(R.id.orderEstimatedTimeTextView));
                if (estimatedTimeTimer != null) {
                    estimatedTimeTimer.cancel();
                    estimatedTimeTimer = null;
                }
            } else if (ondemand.getService() != null && ondemand.getService().getSetting().getEnableCustomerPhoto()) {
                ViewUtils.show(findViewCached(R.id.uploadServicePhotoTextView));
            }
            renderDriver(ondemand.getDriver(), finished);
            // Created at most once and kept across renders until the order finishes or the view is
            // destroyed, so a move from "Started" to "Delivering" keeps the same timer.
            if (estimatedTimeTimer == null && ("Started".equals(status) || "PickedUp".equals(status))) {
                estimatedTimeTimer = new OrderCountdownTimer(this, 30L, TimeUnit.SECONDS);
                estimatedTimeTimer.schedule();
            }
        } else {
            PickupDeliveryOrderModel pickupDelivery = (PickupDeliveryOrderModel) order;
            pickup = pickupDelivery.getPickup();
            if (pickupDelivery.getDropoff() != null) {
                dropoffs.add(pickupDelivery.getDropoff());
            }
            findViewCached(R.id.promoCodeTextView).setOnClickListener(new OrderDetailsClickHandler(pickupDelivery, this));
            findViewCached(R.id.paymentMethodTextView).setOnClickListener(new OrderActionClickListener(this, pickupDelivery, 1));
            cancelButton.setOnClickListener(new OrderEventsClickListener(this, pickupDelivery, 1));
            findViewCached(R.id.eventsTextView).setOnClickListener(new OrderEventsClickListener(this, pickupDelivery, 0));
            findViewCached(R.id.shareTextView).setOnClickListener(new app.ui.listeners.ActionClickListener(this, pickupDelivery, 3));
            findViewCached(R.id.pickupDeliveryOrderAgainButton).setOnClickListener(new PickupOrderAgainClickListener(this, pickupDelivery.getService(), pickup, dropoffs));
            // The shipment label appears only for a non-empty URL.
            if (order.getShipmentLabelUrl() != null && order.getShipmentLabelUrl().length() > 0) {
                ViewUtils.show(findViewCached(R.id.shipmentLabelTextView));
                findViewCached(R.id.shipmentLabelTextView).setOnClickListener(new OrderClickListener(pickupDelivery, this, 1));
            }
            if (finished) {
                ViewUtils.show(findViewCached(R.id.pickupDeliveryOrderAgainButton));
            }
            // Pickup-delivery orders never show the driver panel.
            renderDriver(null, true);
        }
        findViewCached(R.id.receiptTextView).setOnClickListener(v -> {
            // Opens a new receipt dialog only when none is visible.
            if (receiptDialog == null || !receiptDialog.isVisible()) {
                receiptDialog = new ReceiptDialog(orderId);
                receiptDialog.show(getChildFragmentManager(), "");
            }
        });
        // Rows list the pickup first, then the dropoffs in order: a pickup with two dropoffs gives
        // three rows.
        if (pickup != null) {
            addresses.add(pickup);
        }
        addresses.addAll(dropoffs);
        ((RecyclerView) findViewCached(R.id.orderAddressesRcy)).setAdapter(
                new OrderAddressAdapter(status, addresses, order instanceof OndemandOrderModel, this, getDate(), requireContext()));

        // The add-to-calendar action exists only for scheduled orders that are not finished.
        if (order.getScheduled() && !finished) {
            ViewUtils.show(findViewCached(R.id.addToCalenderTextView));
            ViewUtils.show(findViewCached(R.id.addToCalendarImageView));
            findViewCached(R.id.addToCalenderTextView).setOnClickListener(new CalendarEventClickListener(pickup, this, dropoffs, 0));
        } else {
            ViewUtils.hide(findViewCached(R.id.addToCalenderTextView));
            ViewUtils.hide(findViewCached(R.id.addToCalendarImageView));
        }

        renderMap(pickup, dropoffs, status);
        // Tracking is requested on every render of an unfinished on-demand order that has a
        // driver.
        if (viewModel != null && !finished && order instanceof OndemandOrderModel && ((OndemandOrderModel) order).getDriver() != null) {
            TrackDriverContinuationKt.trackDriver(viewModel, orderId);
        }
    }

    private void renderDriver(DriverModel driver, boolean finished) {
        // A null driver hides the panel and binds nothing.
        if (driver == null) {
            ViewUtils.hide(findViewCached(R.id.parentDriver));
            return;
        }
        ViewUtils.show(findViewCached(R.id.parentDriver));
        ((BoldTextView) findViewCached(R.id.driverNameTextView)).setText(driver.getName());
        // Without a vehicle the car text is left as it was.
        if (driver.getVehicle() != null) {
            ((SimpleTextView) findViewCached(R.id.driverCarTextView)).setText(driver.getVehicle().getModel() + " - " + driver.getVehicle().getPlate());
        }
        findViewCached(R.id.callDriverImageView).setOnClickListener(new OrderDetailsClickHandler(this, driver));
        findViewCached(R.id.chatImageView).setOnClickListener(new OrderEventsClickListener(this, driver, 2));
        // Call and chat are offered only while the order is not finished.
        if (finished) {
            ViewUtils.hide(findViewCached(R.id.callDriverImageView));
            ViewUtils.hide(findViewCached(R.id.chatImageView));
        } else {
            ViewUtils.show(findViewCached(R.id.callDriverImageView));
            ViewUtils.show(findViewCached(R.id.chatImageView));
            // Opened from a chat push: the chat opens once the driver is known, then only once.
            if ("chat".equals(from)) {
                from = "notification";
                showChatFragment(driver);
            }
        }
    }

    private void renderMap(OrderAddressModel pickup, ArrayList<OrderAddressModel> dropoffs, String status) {
        // Pickup coordinates from an earlier render are kept when this pickup has none.
        if (pickup != null && pickup.getCoordinates() != null) {
            pickupCoordinates = pickup.getCoordinates();
        }
        // Dropoff coordinates are replaced on every call, before the early return, so later map
        // work uses the newest ones.
        Double[][] coordinates = new Double[dropoffs.size()][];
        for (int i = 0; i < dropoffs.size(); i++) {
            coordinates[i] = dropoffs.get(i).getCoordinates();
        }
        dropoffCoordinates = coordinates;
        // Stops when the map is not ready, or when the status is unchanged and markers are already
        // placed: "Started" after "Started" stops here, while "Started" then "PickedUp" goes on.
        if (map == null || !map.isMapReady() || status.equals(lastMapStatus) && pickupMarker != null) {
            return;
        }
        lastMapStatus = status;
        // Markers are added once per view, so a later status change does not move them.
        if (pickupMarker == null) {
            pickupMarker = map.addMarker(new MapMarker("pickup", pickupCoordinates[1], pickupCoordinates[0]), R.drawable.pin_pickup);
            for (Double[] dropoff : dropoffCoordinates) {
                dropoffMarkers.add(map.addMarker(new MapMarker("dropoff", dropoff[1], dropoff[0]), R.drawable.pin_dropoff));
            }
        }
        // Pickup goes first, then the dropoffs, so two dropoffs give three entries. The task is
        // queued on the bottom sheet view and runs in a later pass of the UI thread.
        Double[][] allMarkers = new Double[dropoffCoordinates.length + 1][];
        allMarkers[0] = pickupCoordinates;
        System.arraycopy(dropoffCoordinates, 0, allMarkers, 1, dropoffCoordinates.length);
        ((NestedScrollView) findViewCached(R.id.bottom_sheet_layout)).post(new OrderDetailsTask(this, allMarkers, 0));
    }

    private static String textOf(Bundle bundle, String key) {
        // A missing key gives "" instead of null.
        String value = bundle.getString(key);
        return value == null ? "" : value;
    }

    private static boolean isFinished(String status) {
        // Matching is exact and case-sensitive, so "Unassigned" counts as finished and a null
        // status does not.
        return Arrays.asList("Done", "CustomerCanceled", "DriverCanceled", "SupportCanceled", "Unassigned").contains(status);
    }

    /** Takes the driver's marker off the map; tracking starts again from the next update. */
    public final void removeRouteOverlay() {
        if (routeOverlay != null) {
            // The map removes the marker object it made for the driver.
            if (map != null && map.isMapReady() && routeOverlay.tag != null) {
                map.onMapObjectUpdate(routeOverlay.tag);
            }
            routeOverlay = null;
        }
        // Cleared even when there was no driver marker.
        hasLoaded = false;
    }

    public final void showPromoCodeDialog(String orderType) {
        // Only one promo code dialog at a time.
        if (promoCodeDialog != null && promoCodeDialog.isShowing()) {
            return;
        }
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_promo_code);
        // Stored before show so that the guard above sees it.
        promoCodeDialog = dialog;
        BoldTextView saveButton = dialog.findViewById(R.id.savePromoCodeButton);
        if (saveButton != null) {
            saveButton.setOnClickListener(new ScheduleClickListener(this, orderType, 2));
        }
        // Dismissal clears both the loading flag and the stored dialog, which lets a new dialog
        // open.
        dialog.setOnDismissListener(d -> {
            isLoading = false;
            promoCodeDialog = null;
        });
        dialog.show();
        SimpleEditText editText = dialog.findViewById(R.id.promoCodeEditText);
        if (editText != null) {
            // Focus is posted so that it runs after the shown dialog has been laid out.
            editText.post(new FragmentFocusTask(this, 2));
        }
    }

    public final void showCancelConfirm(String orderType) {
        // Refuses while a cancel is under way or a confirm dialog is showing.
        if (isCancelling || cancelConfirmDialog != null && cancelConfirmDialog.isShowing()) {
            return;
        }
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(requireContext(),
                ResourceUtils.getString(requireContext(), R.string.cancelOrder),
                ResourceUtils.getString(requireContext(), R.string.cancelOrderDesc));
        builder.positiveText = ResourceUtils.getString(requireContext(), R.string.yes);
        builder.negativeText = ResourceUtils.getString(requireContext(), R.string.no);
        // Only the positive button leads to cancelOrder; the negative one just dismisses the
        // dialog.
        builder.positiveListener = new DialogClickListener(this, (kotlin.jvm.functions.Function0<Unit>) () -> {
            cancelOrder(orderType);
            return Unit.INSTANCE;
        }, 2);
        ConfirmDialog dialog = builder.build();
        dialog.negativeListener = v -> dialog.dismiss();
        cancelConfirmDialog = dialog;
        dialog.show();
    }

    /**
     * Does nothing without a view model. Otherwise it marks the cancel, swaps the button text for
     * the spinner that renderOrder later resets, and sends the request.
     */
    private void cancelOrder(String orderType) {
        OrderDetailsViewModel model = this.viewModel;
        if (model == null) {
            return;
        }
        isCancelling = true;
        ((BoldTextView) findViewCached(R.id.cancelButton)).setText("");
        ViewUtils.show(findViewCached(R.id.cancelProgressBar));
        // "PickupDelivery" picks the pickup-delivery cancel, and any other type string cancels as
        // on-demand.
        if ("PickupDelivery".equals(orderType)) {
            CancelPickupDeliveryOrderContinuationKt.cancelPickupDeliveryOrder(model, orderId);
        } else {
            CancelOndemandOrderContinuationKt.cancelOndemandlOrder(model, orderId);
        }
    }

    public final void showPaymentMethodDialog(String orderType, double price, String paymentMethod, PaymentCardInfoModel cardInfo, String paymentSide, String serviceId, String serviceTitle) {
        // Only one payment dialog at a time.
        if (paymentMethodDialog != null && paymentMethodDialog.isVisible()) {
            return;
        }
        // An order's own payment: the dialog saves the change for this order id and type itself
        // and hands the saved order back to onResultReceived. It takes the payment under the
        // app's names and the ways of paying the order's service allows.
        String paymentType = "Wallet".equals(paymentMethod) ? "balance"
                : !"Cash".equals(paymentMethod) ? paymentMethod
                : "Receiver".equals(paymentSide) ? "paymentbyReciever" : "cash";
        // For example "Wallet" becomes "balance", "Cash" paid by "Receiver" becomes
        // "paymentbyReciever", other "Cash" becomes "cash", and any other method passes through
        // unchanged.
        paymentMethodDialog = new PaymentMethodDialog(false, orderId, orderType, paymentType, cardInfo, price, null,
                service.getSetting().getEnableReceiverCash(), service.getSetting().getCashBySenderActive(), serviceId);
        paymentMethodDialog.resultListener = this;
        paymentMethodDialog.show(getChildFragmentManager(), "");
    }

    public final void shareOrder(String message, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null message shares only the link; otherwise the message and the link go on separate
        // lines.
        intent.putExtra(Intent.EXTRA_TEXT, message == null ? link : message + "\n" + link);
        startActivity(Intent.createChooser(intent, ResourceUtils.getString(requireContext(), R.string.share)));
    }

    public final void dismissShareSheet() {
        if (shareSheet != null) {
            // Dismissing while allowing state loss also works after the state has been saved.
            shareSheet.dismissAllowingStateLoss();
            shareSheet = null;
        }
    }

    public final void showFeedbackDialog(DriverModel driver, int rate, String rateComment, boolean hasFeedbackPageSeen, String status, String id) {
        // Opens only for "Done" orders and only when no feedback dialog is visible.
        if (feedbackDialog != null && feedbackDialog.isVisible() || !"Done".equals(status)) {
            return;
        }
        feedbackDialog = new OrderFeedBackDialog("Ondemand", id, driver, rate, rateComment, hasFeedbackPageSeen, false, id, this);
        feedbackDialog.show(getChildFragmentManager(), "");
    }

    public final void showChatFragment(DriverModel driver) {
        // A null driver or a visible chat opens nothing.
        if (driver == null || chatFragment != null && chatFragment.isVisible()) {
            return;
        }
        // Without a vehicle, the car model and plate are passed as "".
        String carModel = driver.getVehicle() != null ? driver.getVehicle().getModel() : "";
        String carPlate = driver.getVehicle() != null ? driver.getVehicle().getPlate() : "";
        chatFragment = new ChatFragment(orderId, driver.getName(), carModel, carPlate, driver.getPhone());
        chatFragment.show(getChildFragmentManager(), "");
    }

    /** An address row was tapped: shows what the driver recorded at that address. */
    @Override
    public void onItemsUpdated(int index, ArrayList<AddressInfoModel> remainingItems, String formId, String userId, String status, boolean isActive) {
        // Only one address dialog at a time.
        if (addressInfoDialog != null && addressInfoDialog.isVisible()) {
            return;
        }
        addressInfoDialog = new ShowAddressInfoDialog(index, remainingItems, formId, userId, status, isActive);
        addressInfoDialog.show(getChildFragmentManager(), "");
    }

    /** An order changed by one of this screen's dialogs (feedback, photo, payment). */
    @Override
    public void onResultReceived(OrderModel order) {
        // Goes through the same guards as any other render, so it does nothing once the view is
        // gone.
        renderOrder(order);
    }

    @Override
    public void onDismissed() {
        // Drops the reference to the photo dialog once it is dismissed.
        uploadPhotoDialog = null;
    }
}
