/*
 * Runnable whose NUMBER picks between two opposite actions: 0 passes the activity's mapView
 * FrameLayout to ViewUtils.show, and any other value passes pinPointImageView of a current
 * SetDropoffFragment to ViewUtils.hide.
 */
package app.mainactivity.mapactions

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.NewOrder.SetDropoff.View.SetDropoffFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import views.ViewUtils
import ph.vroomvroom.R

class PinPointRevealRunnable(private val activity: MainActivity, val NUMBER: Int) : Runnable{

    override fun run() {
        when(NUMBER){
            0 -> {
                    // Unlike the other branch, this lookup has no try/catch, so an exception here
                    // propagates out of run.
                    val map = activity.findViewById<FrameLayout>(R.id.mapView)
                    ViewUtils.show(map)

            }
            else -> {
                try{
                    val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as SetDropoffFragment

                    val pin = currentFragment.requireView()
                        .findViewById<AppCompatImageView>(R.id.pinPointImageView)
                    ViewUtils.hide(pin)

                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
    }
}
