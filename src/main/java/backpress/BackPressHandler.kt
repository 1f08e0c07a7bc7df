package backpress

import androidx.activity.OnBackPressedCallback
import app.delivery.client.features.Main.Main.View.MainFragment

/**
 * Back on the main screen: from the orders or profile tab it returns to the services tab; on the
 * services tab it closes the app.
 */
class BackPressHandler(private val fragment: MainFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // On other tabs, mark only the default tab selected, redraw the tab bar, then show its
        // content.
        if (fragment.selectedTab != MainFragment.DEFAULT_TAB) {
            fragment.tabs.forEachIndexed { index, tab -> tab.isSelected = index == MainFragment.DEFAULT_TAB }
            fragment.tabAdapter?.notifyDataSetChanged()
            fragment.onTabSelected(MainFragment.DEFAULT_TAB)
        } else {
            // Finishing the host activity closes the app instead of going back.
            fragment.hostActivity.finish()
        }
    }
}
