package splashui;

import androidx.fragment.app.Fragment;

import app.prefs.ResourceUtils;
import app.util.Checks;

/**
 * Reads a localized string for a fragment's screen.
 */
public final class Locales {
    private Locales() {
    }

    /**
     * The fragment's context must be there; expression names the call that gave it, for the error.
     */
    public static String getMessage(Fragment fragment, String expression, int resId) {
        // requireContext throws when the fragment is not attached, so call this only while it is.
        android.content.Context context = fragment.requireContext();
        Checks.checkNotNullExpressionValue(context, expression);
        return ResourceUtils.getString(context, resId);
    }
}
