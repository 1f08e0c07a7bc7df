/*
 * Bottom sheet hosted by MainActivity that fills its layout with a caller-given title and guide
 * text and shows or hides its read button. The three values are fixed at construction and applied
 * in onActivityCreated, once the base class has inflated the view. Views are fetched through a
 * per-instance id-to-view cache that findCachedView fills lazily and onDestroyView empties, so a
 * later view hierarchy never gets references to views from a destroyed one.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import android.os.Bundle;
import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.ui.click.DialogClickListener;

import views.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import ph.vroomvroom.R;

/**
 * A bottom sheet showing a guide for scheduling an order.
 * Accepts a title, a guide text and whether the read button is shown.
 */
public final class ScheduleGuideBottomSheetDialog extends BaseBottomSheetDialog<MainActivity> {
    public static final int DEFAULT_VALUE;

    public final String title;
    public final String guideText;
    public final boolean showReadButton;
    /**
     * Holds views found under the current root view, keyed by id; created in the constructor so it
     * is never null, and emptied whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache;

    public ScheduleGuideBottomSheetDialog(String title, String guideText, boolean showReadButton) {
        this.title = title;
        this.guideText = guideText;
        this.showReadButton = showReadButton;
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_schedule_guide;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BoldTextView readButton = (BoldTextView) this.findCachedView(R.id.readIdButton);
        // The click listener is attached whether or not the button ends up visible; the branch
        // below only changes its visibility.
        readButton.setOnClickListener(new DialogClickListener(this, 6));
        SimpleTextView guideTextView = (SimpleTextView) this.findCachedView(R.id.guideTextView);
        guideTextView.setText(this.guideText);
        // Visibility is set in both branches, so whatever visibility the layout declares for the
        // button has no effect.
        if (this.showReadButton) {
            BoldTextView shownButton = (BoldTextView) this.findCachedView(R.id.readIdButton);
            ViewUtils.show(shownButton);
        } else {
            BoldTextView hiddenButton = (BoldTextView) this.findCachedView(R.id.readIdButton);
            ViewUtils.hide(hiddenButton);
        }

        BoldTextView titleTextView = (BoldTextView) this.findCachedView(R.id.titleTextView);
        titleTextView.setText(this.title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and drops every cached reference to the destroyed views.
        this.clearViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /** Looks up a view of this dialog by id, caching the result. */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // On a miss the view is looked up under getView(); only a non-null result is cached, so an
        // id missing from the layout, or a call before the view exists, returns null and is looked
        // up again next time.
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

    static {
        DEFAULT_VALUE = 0;
    }

}
