/*
 * Runnable that hides a pin image chosen by NUMBER: 0 hides pinMovingPointImageView in a current
 * SetPickupFragment, and any other value hides pinPointImageView in a current
 * AddEditAddressFragment. Both branches hand the view to ViewUtils.hide. Both print and swallow
 * any exception, so a fragment mismatch never makes run throw.
 */
package app.mainactivity.mapactions

import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.NewOrder.AddEditAddress.View.AddEditAddressFragment
import app.delivery.client.features.Main.NewOrder.SetPickup.View.SetPickupFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import views.ViewUtils
import ph.vroomvroom.R

class PinPointAddressRunnable(private val activity: MainActivity, val NUMBER: Int) : Runnable{

    override fun run() {
        when(NUMBER){
            0 -> {
                    try{
                        // If the current fragment is not a SetPickupFragment, this cast throws
                        // ClassCastException and nothing is hidden.
                        val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as SetPickupFragment

                        val movingPin = currentFragment.requireView()
                            .findViewById<AppCompatImageView>(R.id.pinMovingPointImageView)
                        ViewUtils.hide(movingPin)

                    }catch (e: Exception){
                        e.printStackTrace()
                    }

            }
            else -> {
                try{
                    val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as AddEditAddressFragment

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
