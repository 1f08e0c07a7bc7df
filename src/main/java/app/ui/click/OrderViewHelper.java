/*
 * Checks a button, restyles a button, then returns a cached view lookup.
 */
package app.ui.click;

import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import app.util.Checks;

import views.ViewUtils;

public final class OrderViewHelper {

    /**
     * The check and the background use separate parameters, so they may be different buttons; the
     * returned view comes from newOrderFragment by viewId.
     */
    public static View bindAndFindView(BoldTextView orderButton, String expression, BoldTextView orderButton2, int backgroundRes, NewOrderFragment newOrderFragment, int viewId) {
        Checks.checkExpression(orderButton, expression);
        ViewUtils.setBackground(orderButton2, backgroundRes);
        View findViewCached = newOrderFragment.findCachedViewById(viewId);
        return findViewCached;
    }
}
