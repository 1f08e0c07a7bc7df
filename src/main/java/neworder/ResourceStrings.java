/*
 * Gets a string resource through the fragment's context. str is only the message used by the
 * non-null check on requireContext's result, and requireContext throws if the fragment is not
 * attached.
 */
package neworder;

import android.content.Context;

import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.ResourceUtils;

public final class ResourceStrings {
    public static final String getString(NewOrderFragment newOrderFragment, String str, int i2) {
        Context requireContext = newOrderFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, str);
        return ResourceUtils.getString(requireContext, i2);
    }
}
