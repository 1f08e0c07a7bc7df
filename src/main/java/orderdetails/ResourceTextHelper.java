/*
 * Sets a BoldTextView to a string resource read from the fragment's context, then returns the
 * fragment's cached view for a second id.
 */
package orderdetails;

import android.content.Context;
import android.view.View;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.util.Checks;
import app.prefs.ResourceUtils;

import java.util.HashMap;

public final class ResourceTextHelper {
    public static View setResourceTextAndFindView(OrderDetailsFragment orderDetailsFragment, String str, int i, BoldTextView boldTextView, int i2) {
        Context requireContext = orderDetailsFragment.requireContext();
        Checks.checkNotNullExpressionValue(requireContext, str);
        boldTextView.setText(ResourceUtils.getString(requireContext, i));
        return orderDetailsFragment.findViewCached(i2);
    }

    /**
     * The mapping stores ch as the key and c as the value. The returned c2 is independent of both.
     */
    public static Character putCharMapping(char c, HashMap hashMap, Character ch, char c2) {
        hashMap.put(ch, Character.valueOf(c));
        return c2;
    }
}
