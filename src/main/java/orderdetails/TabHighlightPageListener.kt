/*
 * Recolors the address info dialog's tabs when the pager page changes: every tab text is set to
 * the light color, then the selected one to the highlight color. This happens only once the shared
 * counter is above 1.
 */
package orderdetails

import androidx.viewpager2.widget.ViewPager2
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.features.Main.OrderDetails.View.ShowAddressInfoDialog
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import views.ViewUtils
import ph.vroomvroom.R

class TabHighlightPageListener(private val pagerState: Ref.IntRef,
                               private val dialog: ShowAddressInfoDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (pagerState.element > 1) {

            // Indices that have no tab return null and are skipped by the check below.
            for (i in 0..dialog.findViewById<TabLayout>(R.id.tabLayout).childCount) {
                if (dialog.findViewById<TabLayout>(R.id.tabLayout).getTabAt(i) != null) {
                    ViewUtils.setTextColorRes(
                        dialog.findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.customView as BoldTextView,
                        R.color.textLight)
                }
            }
            if (dialog.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position) != null) {
                ViewUtils.setTextColorRes(
                    dialog.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.customView as BoldTextView,
                    R.color.secondaryOnLight)
            }
        }
    }
}
