package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import ph.vroomvroom.R

/**
 * Navigation helpers. An action runs only while the controller's current destination is the
 * screen it starts from, so a second tap or a late callback after the screen was left does not
 * navigate twice or crash on an unknown action.
 */
object FragmentUtils {

    @JvmStatic
    fun navigate(navController: NavController, currentId: Int, actionId: Int, args: Bundle?) {
        val destination = navController.currentDestination
        // A null destination, such as before the graph is set, also skips the action.
        if (destination != null && destination.id == currentId) {
            navController.navigate(actionId, args)
        }
    }

    /** The form whose [mask] bit 4 says that [args] was left out. */
    @JvmStatic
    fun navigate(navController: NavController, currentId: Int, actionId: Int, args: Bundle?, mask: Int) {
        // Bit 4 drops the Bundle even when one is given. Mask 4 or 5 passes null, and mask 3 keeps
        // args.
        navigate(navController, currentId, actionId, if (mask and 4 != 0) null else args)
    }

    /**
     * Same current-destination check as navigate, under another entry point.
     */
    @JvmStatic
    fun navigateSafely(navController: NavController, currentId: Int, actionId: Int, args: Bundle?) {
        navigate(navController, currentId, actionId, args)
    }

    @JvmStatic
    fun navigateWithAction(navController: NavController, currentId: Int, actionId: Int, args: Bundle?) {
        navigate(navController, currentId, actionId, args)
    }

    @JvmStatic
    fun navigateWithDefaults(navController: NavController, currentId: Int, actionId: Int, args: Bundle?, mask: Int) {
        navigate(navController, currentId, actionId, args, mask)
    }

    /** The fragment the activity's navigation host shows now. */
    @JvmStatic
    fun getCurrentFragment(fragmentManager: FragmentManager): Fragment? {
        // Returns null when no navigation host with this id exists.
        val host = fragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return null
        // The primary navigation fragment is the current one. Until it is set, the first child
        // stands in.
        return host.childFragmentManager.primaryNavigationFragment
            ?: host.childFragmentManager.fragments.firstOrNull()
    }

    @JvmStatic
    fun findCurrentFragment(fragmentManager: FragmentManager): Fragment? = getCurrentFragment(fragmentManager)
}
