/*
 * Looks up a string resource through the fragment's context, passing the given label to the
 * context null check before reading resource i.
 */
package orderdetails;

import android.content.Context;

import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.util.Checks;
import app.prefs.ResourceUtils;

public final class ResourceStringHelper {
    public static String getString(OrderDetailsFragment orderDetailsFragment, String str, int i) {
        Context requireContext = orderDetailsFragment.requireContext();
        Checks.checkNotNullExpressionValue(requireContext, str);
        return ResourceUtils.getString(requireContext, i);
    }
}
