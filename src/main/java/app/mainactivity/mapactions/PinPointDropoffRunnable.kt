/*
 * Runnable that shows a pin image chosen by NUMBER: 0 shows pinPointImageView in a current
 * SetDropoffFragment, and any other value shows pinMovingPointImageView in a current
 * AddEditAddressFragment. Each lookup casts the current fragment, calls requireView and runs
 * inside a try/catch that prints and swallows every exception.
 */
package app.mainactivity.mapactions

import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.NewOrder.AddEditAddress.View.AddEditAddressFragment
import app.delivery.client.features.Main.NewOrder.SetDropoff.View.SetDropoffFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import views.ViewUtils
import ph.vroomvroom.R

class PinPointDropoffRunnable(private val activity: MainActivity, val NUMBER: Int) : Runnable{

    override fun run() {
        when(NUMBER){
            0 -> {
                    try{
                        // A failed cast, or a fragment without a view, is caught below, so the pin
                        // stays unchanged and run returns normally.
                        val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as SetDropoffFragment

                        val pin = currentFragment.requireView()
                            .findViewById<AppCompatImageView>(R.id.pinPointImageView)
                        ViewUtils.show(pin)

                    }catch (e: Exception){
                        e.printStackTrace()
                    }

            }
            else -> {
                    try{
                    val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as AddEditAddressFragment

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
