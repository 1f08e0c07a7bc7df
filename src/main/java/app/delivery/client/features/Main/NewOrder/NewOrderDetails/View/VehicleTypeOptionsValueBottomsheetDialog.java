/*
 * List bottom sheet that lets the user pick one value from a ServiceOptionModel. The title comes
 * from the model. When the base class reports the content is ready, the dialog builds a
 * ServiceOptionAdapter from the model's data, registering itself as the OptionSelectionListener
 * and passing along the caller's LoadingChecker, and attaches it to the list with a vertical
 * LinearLayoutManager. A selection calls the ActionListener's onActionCleared and then dismisses
 * the sheet. On view destruction the view cache is cleared and the adapter is released.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.parents.BaseListBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.ServiceOptionModel;

import app.options.ActionListener;
import app.options.LoadingChecker;
import app.options.OptionSelectionListener;
import app.options.ServiceOptionAdapter;

import ph.vroomvroom.R;

public final class VehicleTypeOptionsValueBottomsheetDialog extends BaseListBottomSheetDialog<MainActivity> implements OptionSelectionListener {

    public final ServiceOptionModel model;

    public final ActionListener listener;
    public final LoadingChecker itemCallback;
    /**
     * Built in onContentReady and set to null in onDestroyView, so it is non-null only between
     * those two calls.
     */
    public ServiceOptionAdapter adapter;
    public Map<Integer, View> viewCache;

    @Override
    public String getTitleText() {
        return this.model.getTitle();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void onContentReady() {
        // The adapter gets this dialog as its selection listener, which is how onOptionSelected is
        // reached.
        this.adapter = new ServiceOptionAdapter(this.model.getData(), this, this.itemCallback);
        ((RecyclerView) this.getCachedView(R.id.listBottomsheetRcy)).setLayoutManager(new LinearLayoutManager(this.requireContext()));
        ((RecyclerView) this.getCachedView(R.id.listBottomsheetRcy)).setAdapter(this.adapter);
        // The field is read into a local before the null check. The adapter is notified only after
        // it has been attached to the RecyclerView.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onOptionSelected() {
        // The caller's listener is notified before dismiss is requested, so it gets the callback
        // even though the sheet closes right after.
        this.listener.onActionCleared();
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
        // Dropping the adapter releases the references it holds to this dialog and to the item
        // callback once the view is gone.
        if (this.adapter != null) {
            this.adapter = null;
        }

    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /** Looks up a view of this dialog by id, caching the result. */
    @Override
    public View getCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // Misses are looked up under getView() and cached only when found, so a null result is
        // never stored and is retried on the next call.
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
     * The model, listener and callback are fixed for the dialog's lifetime. The view cache is
     * created here so it exists before any lookup.
     */
    public VehicleTypeOptionsValueBottomsheetDialog(ServiceOptionModel model, ActionListener listener, LoadingChecker itemCallback) {
        this.model = model;
        this.listener = listener;
        this.itemCallback = itemCallback;
        this.viewCache = new LinkedHashMap<>();
    }
}
