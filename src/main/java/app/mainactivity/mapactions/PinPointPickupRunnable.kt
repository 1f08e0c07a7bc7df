/*
 * Runnable that shows a pin image chosen by NUMBER: 0 shows pinPointImageView in a current
 * SetPickupFragment, and any other value shows pinMovingPointImageView in a current
 * SetDropoffFragment. The current fragment comes from FragmentUtils.getCurrentFragment on the
 * activity's supportFragmentManager and is cast to the expected type.
 */
package app.mainactivity.mapactions

import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.NewOrder.SetDropoff.View.SetDropoffFragment
import app.delivery.client.features.Main.NewOrder.SetPickup.View.SetPickupFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import views.ViewUtils
import ph.vroomvroom.R

class PinPointPickupRunnable(private val activity: MainActivity, val NUMBER: Int) : Runnable{

    override fun run() {
        when(NUMBER){
            0 -> {
                try{
                    val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as SetPickupFragment

                    val pin = currentFragment.requireView()
                        .findViewById<AppCompatImageView>(R.id.pinPointImageView)
                    ViewUtils.show(pin)

                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
            else -> {
                try{
                    // Reaching here while a SetPickupFragment is current makes this cast fail; the
                    // exception is printed and the moving pin is left untouched.
                    val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as SetDropoffFragment

                    val movingPin = currentFragment.requireView()
                        .findViewById<AppCompatImageView>(R.id.pinMovingPointImageView)
                    ViewUtils.show(movingPin)

                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
    }
}
