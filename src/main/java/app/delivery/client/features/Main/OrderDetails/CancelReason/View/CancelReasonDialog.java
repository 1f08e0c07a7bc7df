/*
 * Loads the cancel reasons for the order type into a radio group and tracks the picked reason,
 * showing a free-text field for a reason with an empty id. The view model's LiveData drive the
 * flow. The reason list rebuilds the radio buttons, and a load error shows a snackbar with a retry
 * action. A submit result either closes the dialog or shows a toast and restores the button
 * through setSaving. orderId and orderType are saved in the instance state, so a re-created dialog
 * loads the same reasons.
 */
package app.delivery.client.features.Main.OrderDetails.CancelReason.View;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.di.AppComponent2;
import app.model.CancelReasonModel;
import app.orderdetails.cancelreason.OrderCancelReasonViewModel;
import app.prefs.ResourceUtils;
import app.viewmodel.ViewModelFactory;
import gallery.ClickListener;
import kotlin.Unit;
import livedata.LiveDataObserver;
import orderdetails.cancel.CancelReasonSubmitTask;
import ph.vroomvroom.R;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks why a cancelled order was cancelled: the server's reasons as a single choice, where a reason
 * with an empty id takes the customer's own text. Submitting sends the reason and closes the
 * dialog.
 */
public final class CancelReasonDialog extends BaseDialogFragment<MainActivity> {

    public static final int DEFAULT_POSITION = 0;

    public String orderId = "";
    public String orderType = "";
    /**
     * Present only between onViewCreated and onDestroyView.
     */
    public OrderCancelReasonViewModel viewModel;
    /**
     * selectedReason and hasSelection are set together by the radio listener; isSaving holds the
     * value of the last setSaving call.
     */
    public CancelReasonModel selectedReason;
    public boolean hasSelection;
    public boolean isSaving;
    /**
     * Radio button ids are indexes into this list, so the list must keep the same order as the
     * buttons built in showReasons.
     */
    public final ArrayList<CancelReasonModel> reasons = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public CancelReasonDialog() {
    }

    /**
     * The values live in fields rather than in arguments. onSaveInstanceState and onCreate carry
     * them over when the system re-creates the dialog through the empty constructor.
     */
    public CancelReasonDialog(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_cancel_reason;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = String.valueOf(savedInstanceState.getString("orderId", ""));
            orderType = String.valueOf(savedInstanceState.getString("orderType", ""));
        }
        AppComponent2.CancelReasonComponentImpl component =
                (AppComponent2.CancelReasonComponentImpl) getAppComponent().cancelReasonComponent();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(OrderCancelReasonViewModel.class, component.cancelReasonViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
        // Back presses and taps outside don't close the dialog. Here only the close icon and a
        // finished submit call dismiss.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OrderCancelReasonViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(OrderCancelReasonViewModel.class);
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.cancelReasons, list -> {
            showReasons(list);
            return Unit.INSTANCE;
        });
        // A failed load: the message and a retry.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.selectedReason, message -> {
            ViewUtils.hide(getCachedView(R.id.loadingProgressBar));
            showSnackbarWithAction(view, message, ResourceUtils.getString(requireContext(), R.string.tryAgain), new CancelReasonSubmitTask(this));
            return Unit.INSTANCE;
        });
        // Sent: the reason is stored with the order.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.submitStatus, ok -> {
            setSaving(false);
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        });
        // A failed submit: the submit button comes back so the customer can try again, and the
        // dialog stays open.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.submitResult, message -> {
            setSaving(false);
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
        viewModel = model;
        getCachedView(R.id.submitButton).setOnClickListener(new ClickListener(this, 8));
        getCachedView(R.id.closeImageView).setOnClickListener(v -> dismiss());
        ((RadioGroup) getCachedView(R.id.reasonsRadioGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            // Ids outside the list, such as -1 when the group's check is cleared, are ignored.
            // Example: with three reasons the buttons have ids 0, 1 and 2, and checking id 1 picks
            // reasons.get(1).
            if (checkedId < 0 || checkedId >= reasons.size()) {
                return;
            }
            selectedReason = reasons.get(checkedId);
            hasSelection = true;
            SimpleEditText otherReason = (SimpleEditText) getCachedView(R.id.otherReasonEditText);
            // An empty reason id marks the free-text choice; any other reason hides the field
            // again.
            if (selectedReason.getReasonId().length() == 0) {
                ViewUtils.show(otherReason);
            } else {
                ViewUtils.hide(otherReason);
            }
        });
        ViewUtils.show(getCachedView(R.id.loadingProgressBar));
        // The reasons are requested by order type, not by order id.
        model.loadCancelReasons(orderType);
    }

    /**
     * Replaces the list and the buttons together so button ids keep matching list indexes. An
     * empty list leaves the group without buttons.
     */
    private void showReasons(ArrayList<CancelReasonModel> list) {
        ViewUtils.hide(getCachedView(R.id.loadingProgressBar));
        reasons.clear();
        reasons.addAll(list);
        RadioGroup group = (RadioGroup) getCachedView(R.id.reasonsRadioGroup);
        group.removeAllViews();
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(requireContext());
            button.setId(i);
            button.setText(reasons.get(i).getReasonText());
            group.addView(button);
        }
    }

    /** While a reason is being sent the submit button gives way to a progress bar. */
    public final void setSaving(boolean saving) {
        // The flag is stored even when the views are missing, so it still reflects the last
        // request once the view is gone.
        isSaving = saving;
        BoldTextView submitButton = (BoldTextView) getCachedView(R.id.submitButton);
        RadialProgressView progressBar = (RadialProgressView) getCachedView(R.id.submitProgressBar);
        if (submitButton == null || progressBar == null) {
            return;
        }
        if (saving) {
            submitButton.setText("");
            ViewUtils.show(progressBar);
        } else {
            submitButton.setText(ResourceUtils.getString(requireContext(), R.string.submit));
            ViewUtils.hide(progressBar);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are read back in onCreate when the dialog is created again.
        outState.putString("orderId", orderId);
        outState.putString("orderType", orderType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view model reference and the cached views, so nothing from the old layout is
        // used after the view is created again.
        viewModel = null;
        viewCache.clear();
    }

    public View getCachedView(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(resId);
                // Only found views are cached. With no root view or no such id it returns null and
                // looks again on the next call.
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
