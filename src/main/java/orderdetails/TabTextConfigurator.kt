/*
 * Gives each tab of the address info dialog an inflated text view with its title from the array.
 * It colors the first tab with the highlight color that TabHighlightPageListener uses for the
 * selected tab.
 */
package orderdetails

import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.features.Main.OrderDetails.View.ShowAddressInfoDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import views.ViewUtils
import ph.vroomvroom.R

class TabTextConfigurator(private val dialog: ShowAddressInfoDialog,
                          private val tabTitles: Array<String>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = LayoutInflater.from(dialog.requireContext()).inflate(R.layout.tab_text_view2, null)
        if (position == 0) {
            ViewUtils.setTextColorRes(tab.customView as BoldTextView, R.color.secondaryOnLight)
        }

        // The titles array must have an entry for every pager position.
        tab.text = tabTitles[position]
        dialog.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position, true)
    }
}
