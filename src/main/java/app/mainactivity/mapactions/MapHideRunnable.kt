/*
 * Runnable whose NUMBER picks one of two actions: 0 passes the pinPointImageView of a current
 * AddressBookAddressFragment to ViewUtils.show, and any other value makes the activity's mapView
 * INVISIBLE.
 */
package app.mainactivity.mapactions

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import views.ViewUtils
import ph.vroomvroom.R

class MapHideRunnable(private val activity: MainActivity, val NUMBER: Int) : Runnable{

    override fun run() {
        when(NUMBER){
            0 -> {
                try {
                    // If the current fragment is of another type, this cast fails; if the fragment
                    // has no view, requireView throws. The catch only prints the trace.
                    val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as AddressBookAddressFragment

                    val imageView = currentFragment.requireView()
                        .findViewById<AppCompatImageView>(R.id.pinPointImageView)
                    ViewUtils.show(imageView)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
            else -> {
                // This branch has no try/catch, so any exception here reaches the caller of run.
                val map = activity.findViewById<FrameLayout>(R.id.mapView)
                map.visibility = View.INVISIBLE
            }
        }
    }
}
