/*
 * Base for dialogs built on the shared list layout. After the activity is created, it sets the
 * title from getTitleText, lets the subclass fill the body through onContentReady, and wires the
 * close icon. It keeps a per-id view cache that is cleared after the view is destroyed.
 */
package app.delivery.client.core.parents;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.BoldTextView;

import clicks.CloseClickListener;

import ph.vroomvroom.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseListDialogFragment<A extends AppCompatActivity> extends BaseDialogFragment<A> {
    public Map<Integer, View> viewCache;

    @Override
    public void onActivityCreated(final Bundle bundle) {
        // The title is set as given, even when empty, unlike the bottom sheet base, which hides an
        // empty title; the close icon is wired only after onContentReady returns.
        super.onActivityCreated(bundle);
        ((BoldTextView) this.getCachedView(R.id.bottomsheetTitleTextView)).setText(this.getTitleText());
        this.onContentReady();
        ((AppCompatImageView) this.getCachedView(R.id.closeImageView)).setOnClickListener(new CloseClickListener(this, 1));
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    public abstract void onContentReady();

    public BaseListDialogFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_list_parent;
    }

    public abstract String getTitleText();

    /**
     * Null when the view does not exist yet or the id is missing; only views that are found get
     * cached.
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
}
