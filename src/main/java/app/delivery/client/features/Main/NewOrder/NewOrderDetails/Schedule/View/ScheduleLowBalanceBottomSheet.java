/*
 * Bottom sheet that shows a caller-given low-balance description and a top-up button. The
 * description and a Refreshable are fixed at construction. onActivityCreated writes the
 * description into its text view and hands the button's clicks to a FragmentClickListener built
 * with this sheet and the code 4. Views are looked up through a lazily filled id cache that is
 * cleared when the view is destroyed.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.os.Bundle;
import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import callbacks.Refreshable;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.listeners.FragmentClickListener;

import ph.vroomvroom.R;

public final class ScheduleLowBalanceBottomSheet extends BaseBottomSheetDialog<MainActivity> {
    public static final int DEFAULT_VALUE;

    public final String description;
    public final Refreshable listener;
    public Map<Integer, View> viewCache;

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_schedule_low_balance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SimpleTextView descriptionTextView = (SimpleTextView) this.findCachedView(R.id.lowBalanceDescTextView);
        descriptionTextView.setText(this.description);
        BoldTextView topUpButton = (BoldTextView) this.findCachedView(R.id.topUpButton);
        // Clicks go to FragmentClickListener with this sheet and the code 4; what a click does is
        // decided in that listener, not here.
        topUpButton.setOnClickListener(new FragmentClickListener(this, 4));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the base teardown keeps the cache from handing out views of a destroyed
        // hierarchy if a new view is created later.
        this.clearViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /** Looks up a view of this sheet by id, caching the result. */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // Only non-null lookups are cached; before the view exists, or for an id absent from the
        // layout, null comes back and the lookup is retried on the next call.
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

    public ScheduleLowBalanceBottomSheet(String description, Refreshable listener) {
        super();
        this.description = description;
        this.listener = listener;
        // Creating the cache here means findCachedView and clearViews can rely on it at any point
        // in the lifecycle.
        this.viewCache = new LinkedHashMap<>();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
