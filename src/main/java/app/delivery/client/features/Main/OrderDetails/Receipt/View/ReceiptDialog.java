/*
 * Loads an order's receipt lines by order id into a RecyclerView whose adapter is bound once to
 * the items list. The items LiveData replace the list in place and redraw it. The state LiveData
 * hide the spinner and show a snackbar for a non-null error, leaving lines already shown. onPlaced
 * opens one surcharge sheet at a time, and the order id is carried through the instance state when
 * the dialog is created again.
 */
package app.delivery.client.features.Main.OrderDetails.Receipt.View;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.Main.OrderDetails.View.SurchargeInfoBottomSheet;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.di.AppComponent2;
import app.model.ReceiptModel;
import app.model.SurchargeModel;
import app.presentation.pricedetails.ReceiptPriceAdapter;
import app.viewmodel.ViewModelFactory;
import callbacks.PlacedListener;
import gallery.BackClickListener;
import kotlin.Unit;
import livedata.LiveDataObserver;
import ph.vroomvroom.R;
import views.ViewUtils;
import z5.ReceiptViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order's receipt (GET order/receipt): price parts, surcharges and payments. A surcharge row
 * opens its details.
 */
public final class ReceiptDialog extends BaseDialogFragment<MainActivity> implements PlacedListener {

    public static final int initialPosition = 0;

    public String orderId = "";
    public ReceiptViewModel viewModel;
    /**
     * Shared with ReceiptPriceAdapter, so it is only cleared and refilled, never replaced.
     */
    public final ArrayList<ReceiptModel> items = new ArrayList<>();
    /**
     * The last sheet opened; checked so that a tap while it is visible opens no second sheet.
     */
    public SurchargeInfoBottomSheet surchargeSheet;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ReceiptDialog() {
    }

    /**
     * The id lives in a field, so onSaveInstanceState stores it for re-creation through the empty
     * constructor.
     */
    public ReceiptDialog(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_receipt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = String.valueOf(savedInstanceState.getString("orderId", ""));
        }
        AppComponent2.ReceiptComponentImpl component =
                (AppComponent2.ReceiptComponentImpl) getAppComponent().receiptComponent();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(ReceiptViewModel.class, component.receiptViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReceiptViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(ReceiptViewModel.class);
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getReceiptItems(), list -> {
            ViewUtils.hide(findCachedViewById(R.id.loadingProgressBar));
            items.clear();
            // A null list leaves the receipt empty.
            if (list != null) {
                items.addAll(list);
            }
            RecyclerView.Adapter adapter = ((RecyclerView) findCachedViewById(R.id.receiptRcy)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getReceiptState(), error -> {
            ViewUtils.hide(findCachedViewById(R.id.loadingProgressBar));
            if (error != null) {
                showSnackbar(view, error.message);
            }
            return Unit.INSTANCE;
        });
        // The adapter attached after this gets the dialog as its PlacedListener, which routes
        // surcharge row taps to onPlaced.
        viewModel = model;
        ((RecyclerView) findCachedViewById(R.id.receiptRcy)).setAdapter(new ReceiptPriceAdapter(items, this));
        findCachedViewById(R.id.backImageView).setOnClickListener(new BackClickListener(this, 10));
        ViewUtils.show(findCachedViewById(R.id.loadingProgressBar));
        model.getReceipt(orderId);
    }

    /** A surcharge row was tapped. */
    @Override
    public void onPlaced(SurchargeModel item) {
        // Ignores null items and taps while a sheet is visible. Once that sheet is closed, the
        // next tap builds a new one.
        if (item != null && (surchargeSheet == null || !surchargeSheet.isVisible())) {
            surchargeSheet = new SurchargeInfoBottomSheet(item);
            surchargeSheet.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when the dialog is created again.
        outState.putString("orderId", orderId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view model reference and the cached views of the old layout.
        viewModel = null;
        viewCache.clear();
    }

    public View findCachedViewById(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(resId);
                // Only found views are cached. With no root view or no such id the result is null,
                // and a later call looks again.
                if (view != null) {
                    viewCache.put(resId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
