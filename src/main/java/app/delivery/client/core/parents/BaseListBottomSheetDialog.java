/*
 * Base for bottom sheets built on the shared list layout. Once the activity exists, it shows or
 * hides the title based on getTitleText, then calls onContentReady so the subclass can fill the
 * body. Views are found by id through getCachedView, which stores each hit in viewCache. The cache
 * is cleared when the view is destroyed, so a recreated view never gets references from the old
 * hierarchy.
 */
package app.delivery.client.core.parents;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.delivery.client.core.Widget.BoldTextView;

import app.util.Checks;
import ph.vroomvroom.R;

import java.util.LinkedHashMap;
import java.util.Map;

import views.ViewUtils;

public abstract class BaseListBottomSheetDialog<A extends AppCompatActivity> extends BaseBottomSheetDialog<A> {
    public Map<Integer, View> viewCache;

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // An empty title hides the title view instead of leaving a blank line; getTitleText must
        // not return null, since length() is called on it.
        if (this.getTitleText().length() == 0) {
            final BoldTextView boldTextView = (BoldTextView) this.getCachedView(R.id.bottomsheetTitleTextView);
            Checks.checkNotNullExpressionValue(boldTextView, "bottomsheetTitleTextView");
            ViewUtils.hide(boldTextView);
        } else {
            ((BoldTextView) this.getCachedView(R.id.bottomsheetTitleTextView)).setText(this.getTitleText());
        }
        this.onContentReady();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    public abstract void onContentReady();

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_list_parent;
    }

    public abstract String getTitleText();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    /**
     * Returns the cached view, or finds it in the current root and caches it; returns null without
     * caching when there is no root yet or the id is absent.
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

    public BaseListBottomSheetDialog() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }
}
