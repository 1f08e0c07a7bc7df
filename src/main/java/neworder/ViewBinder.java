/*
 * Checks one text view for null, with str as the failure message, and tints a second text view
 * with color i2. It then returns the fragment's cached view for id i3.
 */
package neworder;

import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

public final class ViewBinder {
    public static View bind(BoldTextView boldTextView, String str, BoldTextView boldTextView2, int i2, NewOrderFragment newOrderFragment, int i3) {
        Intrinsics.checkNotNullExpressionValue(boldTextView, str);
        ViewUtils.applyColor(boldTextView2, i2);
        return newOrderFragment.findCachedViewById(i3);
    }
}
