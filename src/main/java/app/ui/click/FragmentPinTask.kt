/*
 * Either starts pin layout for an address selection fragment or animates the pin point of the
 * current pickup fragment. For type 0 it queues FragmentFocusTask type 0 for map padding and posts
 * FragmentAdjustTask type 0 for the pin offsets. Any other type expects a MainActivity.
 */
package app.ui.click

import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.core.parents.BaseSelectAddressFragment
import app.delivery.client.features.Main.NewOrder.SetPickup.View.SetPickupFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import app.prefs.ResourceUtils
import navigation.FragmentUtils
import ph.vroomvroom.R
import views.ViewUtils

class FragmentPinTask(val any: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment: BaseSelectAddressFragment = any as BaseSelectAddressFragment

                // The pin image must already be in the fragment's view cache, because posting
                // through it casts the lookup as non-null, and that cast throws when the view is
                // absent.
                ResourceUtils.postDelayed(FragmentFocusTask(fragment, 0), 0L)
                (fragment.findCachedViewById(R.id.pinImageView) as AppCompatImageView).post(FragmentAdjustTask(fragment, 0))
            }
            else -> {
                val fragment: MainActivity = any as MainActivity

                try {
                    // The current fragment must be a SetPickupFragment; any other fragment, or a
                    // missing pin point view, throws inside the try and is only printed.
                    val fragmentManager: SetPickupFragment =
                        FragmentUtils
                            .findCurrentFragment(fragment.supportFragmentManager) as SetPickupFragment
                    val zoomInPinMainPoint: AppCompatImageView =
                        fragmentManager.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView
                    ViewUtils.animateView(zoomInPinMainPoint)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
