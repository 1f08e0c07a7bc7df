/*
 * Checks the first text view, sets a colour resource on the second one, which may be a different
 * view, and returns the fragment's cached view for id i2.
 */
package orderdetails;

import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.util.Checks;
import views.ViewUtils;

public final class TextViewHelper {
    public static View hideAndFindView(BoldTextView boldTextView, String str, BoldTextView boldTextView2, int i, OrderDetailsFragment orderDetailsFragment, int i2) {
        Checks.checkNotNullExpressionValue(boldTextView, str);
        ViewUtils.setTextColorRes(boldTextView2, i);
        return orderDetailsFragment.findViewCached(i2);
    }
}
