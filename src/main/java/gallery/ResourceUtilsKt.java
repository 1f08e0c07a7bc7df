/*
 * Looks up a string resource with the schedule fragment's context; str only labels the null check,
 * and requireContext throws if the fragment is detached.
 */
package gallery;

import android.content.Context;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.prefs.ResourceUtils;

public final class ResourceUtilsKt {
    public static final String getString(ScheduleFragment scheduleFragment, String str, int i) {
        Context requireContext = scheduleFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, str);
        return ResourceUtils.getString(requireContext, i);
    }
}
