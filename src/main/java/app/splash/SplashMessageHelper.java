/*
 * Looks up a string resource by id through the splash fragment's context. The key only labels the
 * null check.
 */
package app.splash;

import android.content.Context;

import app.delivery.client.features.start.Splash.View.SplashFragment;
import app.prefs.ResourceUtils;
import app.util.Checks;

public final class SplashMessageHelper {

    public static String getLocalizedString(SplashFragment fragment, String key, int resourceId) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = fragment.requireContext();
        Checks.checkExpressionNotNull(context, key);
        return ResourceUtils.getString(context, resourceId);
    }
}
