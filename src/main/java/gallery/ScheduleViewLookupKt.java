/*
 * Null-checks the first text view, using str as the message, then sets the second view's
 * background to resource i and returns the fragment's cached view for id i2.
 */
package gallery;

import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import views.ViewUtils;

public final class ScheduleViewLookupKt {
    public static final View findScheduleView(BoldTextView boldTextView, String str, BoldTextView boldTextView2, int i, ScheduleFragment scheduleFragment, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(boldTextView, str);
        ViewUtils.setBackgroundRes(boldTextView2, i);
        return scheduleFragment.findViewCached(i2);
    }
}
