/*
 * Removes a global layout listener from an activity's view tree when cleanUp is called. Both the
 * activity and the listener are held through weak references, so this object does not keep either
 * of them alive.
 */
package layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class GlobalLayoutCleaner implements Cleanable {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public GlobalLayoutCleaner(
            Activity activity,
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void cleanUp() {
        Activity activity = activityRef.get();
        ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
        // If either object has already been collected, nothing is removed.
        if (activity != null && listener != null) {
            // The listener is registered on the first child of the content view
            View content = activity.findViewById(android.R.id.content);
            ((ViewGroup) content).getChildAt(0)
                    .getViewTreeObserver()
                    .removeOnGlobalLayoutListener(listener);
        }
        // Clearing both references makes any later cleanUp call do nothing.
        activityRef.clear();
        listenerRef.clear();
    }
}
