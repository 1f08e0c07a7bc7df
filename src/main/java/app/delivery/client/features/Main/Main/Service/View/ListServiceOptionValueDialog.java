/*
 * Shows the values of one service option group as a vertical list in a dialog titled with the
 * group's title. The adapter gets this dialog as its OptionValueListener. When the adapter reports
 * a pick through onValueSelected, the dialog asks its OptionSelectionListener to refresh the
 * options and then dismisses itself. Views are found through getCachedView and kept in viewCache
 * until the view is destroyed.
 */
package app.delivery.client.features.Main.Main.Service.View;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.parents.BaseListDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.model.ServiceOptionGroupModel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.vroomvroom.R;

import adapters.OptionSelectionListener;
import adapters.ServiceOptionAdapter;
import adapters.OptionValueListener;

public final class ListServiceOptionValueDialog
        extends BaseListDialogFragment<MainActivity>
        implements OptionValueListener {

    public ServiceOptionGroupModel model;
    @Nullable
    public OptionSelectionListener listener;

    public ServiceOptionAdapter adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * The group supplies the title and rows, and the listener receives refreshOptions after a
     * value is picked.
     */
    public ListServiceOptionValueDialog(
            @NotNull ServiceOptionGroupModel model,
            @NotNull OptionSelectionListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onValueSelected() {
        // listener is nulled in onDestroyView, so a selection that arrives after that only
        // dismisses.
        OptionSelectionListener ovl = this.listener;
        if (ovl != null)
            ovl.refreshOptions();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null)
            adapter = null;
        if (listener != null)
            listener = null;
        clearViews();
    }

    @Override
    public String getTitleText() {
        return model.getTitle();
    }

    @Override
    public void onContentReady() {
        // The layout manager is set before the adapter, so the list has one when it first lays out
        // its rows.
        adapter = new ServiceOptionAdapter(model.getData(), this);
        ((RecyclerView) getCachedView(R.id.listBottomsheetRcy))
                .setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) getCachedView(R.id.listBottomsheetRcy)).setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    @Nullable
    public View getCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // A miss is not stored, so an absent id, or one asked for before the view exists, is
        // searched again on the next call; with no view the result is null.
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    map.put(Integer.valueOf(i), view);
                }
            } else {
                view = null;
            }
        }
        return view;
    }
}
