@file:JvmName("NavigationUtils")

package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

/** Runs [actionId] only while the current destination is [currentId]. */
fun navigate(navController: NavController, currentId: Int, actionId: Int, args: Bundle? = null) {
    // Default null args let Kotlin callers leave out the Bundle.
    FragmentUtils.navigate(navController, currentId, actionId, args)
}

/**
 * Each extension runs the same current-destination check, and args defaults to null.
 */
fun NavController.navigateSafe(currentId: Int, actionId: Int, args: Bundle? = null) {
    FragmentUtils.navigate(this, currentId, actionId, args)
}

fun NavController.navigateSafely(currentId: Int, actionId: Int, args: Bundle? = null) {
    FragmentUtils.navigate(this, currentId, actionId, args)
}

fun NavController.safeNavigate(currentId: Int, actionId: Int, args: Bundle? = null) {
    FragmentUtils.navigate(this, currentId, actionId, args)
}

/** The fragment the navigation host of this manager shows now. */
fun FragmentManager.getFragment(): Fragment? = FragmentUtils.getCurrentFragment(this)
