package camera

import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.NewOrder.SetPickup.View.SetPickupFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import views.ViewUtils
import ph.vroomvroom.R

/**
 * Posted while the camera moves under the pickup screen. Mode 1 hides the pickup pin's point;
 * any other mode shows its moving point.
 */
class CameraMoveTask(private val activity: MainActivity, val NUMBER: Int) : Runnable {

    override fun run() {
        try {
            // The cast and requireView throw once the pickup screen is gone; the catch turns a
            // late task into a no-op.
            val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as SetPickupFragment
            when (NUMBER) {
                1 -> ViewUtils.hide(currentFragment.requireView().findViewById<AppCompatImageView>(R.id.pinPointImageView))
                else -> ViewUtils.show(currentFragment.requireView().findViewById<AppCompatImageView>(R.id.pinMovingPointImageView))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
