/*
 * Puts one of several small deferred actions behind a single Runnable, chosen by kind, with two
 * untyped arguments whose types must match that kind. A mismatch only shows up as a
 * ClassCastException when run executes. Case 0 shows a short toast and case 1 draws marker
 * polygons on an order-details map. Case 2 restarts a once-a-second indexing timer and case 3
 * hands an error report to its handler. Kind 4 and every other value pass the arguments to library
 * integration calls.
 */
package app.prefs;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.delivery.client.core.Map.Map;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;

import crashshield.ErrorReporter;
import indexing.IndexingScheduler;
import sdk.ErrorReport;
import sdk.ErrorReportRegistry;

import io.sentry.IHub;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import io.sentry.SentryOptions;
import io.sentry.android.core.AppLifecycleIntegration;

import java.util.Timer;
import java.util.TimerTask;

import ph.vroomvroom.R;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Mind the argument order: both payloads come first and kind comes last.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects which deferred action runs with the two stored arguments
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                String msg = (String) this.second;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, msg, 0).show();
                return;
            case 1:
                OrderDetailsFragment fragment = (OrderDetailsFragment) this.first;
                Double[][] allMarkers = (Double[][]) this.second;
                int flag = OrderDetailsFragment.DEFAULT_FLAG;
                // Drawing is skipped unless both the status layout and the bottom sheet are found
                // and the map exists, so a run posted after the views are gone does nothing.
                if (((ConstraintLayout) fragment.findViewCached(R.id.parentOrderStatus)) != null && ((NestedScrollView) fragment.findViewCached(R.id.bottom_sheet_layout)) != null) {
                    Map map = fragment.map;
                    if (map != null) {
                        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                        // Passes the markers, 96 dp converted to pixels, and the status layout's
                        // bottom edge.
                        map.drawPolygon(allMarkers, ResourceUtils.dpToPx(96.0f), ((ConstraintLayout) fragment.findViewCached(R.id.parentOrderStatus)).getBottom());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                IndexingScheduler scheduler = (IndexingScheduler) this.first;
                TimerTask indexingTask = (TimerTask) this.second;
                IndexingScheduler.IndexingCompanion indexingCompanion = IndexingScheduler.Companion;
                // Nothing is scheduled while the error reporter flags IndexingScheduler as
                // crashing.
                if (!ErrorReporter.isCrashing(IndexingScheduler.class)) {
                    try {
                        try {
                            // Cancelling the old timer first leaves only one timer running the
                            // task.
                            Timer timer = scheduler.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            scheduler.previousResult = null;
                            Timer timer2 = new Timer();
                            // Runs the task at once and then every 1000 ms. A TimerTask that was
                            // already scheduled or cancelled makes this throw
                            // IllegalStateException, so the same task object cannot be
                            // rescheduled, and the catch below logs it.
                            timer2.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            scheduler.timer = timer2;
                            return;
                        } catch (Exception e) {
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", e);
                            return;
                        }
                    } catch (Throwable th) {
                        ErrorReporter.handleThrowable(th, IndexingScheduler.class);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                ErrorReportRegistry.ErrorReportHandler it = (ErrorReportRegistry.ErrorReportHandler) this.first;
                ErrorReport errorReport = (ErrorReport) this.second;
                ErrorReportRegistry errorReportRegistry = ErrorReportRegistry.INSTANCE;
                it.handle(errorReport);
                return;
            case 4:
                SendCachedEnvelopeFireAndForgetIntegration.a((SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget) this.first, (SentryOptions) this.second);
                return;
            default:
                AppLifecycleIntegration.b((AppLifecycleIntegration) this.first, (IHub) this.second);
                return;
        }
    }
}
