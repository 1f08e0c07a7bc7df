/*
 * Runnable that hides a pin image chosen by NUMBER: 0 hides pinMovingPointImageView in a current
 * SetDropoffFragment, and any other value hides pinPointImageView in a current
 * AddressBookAddressFragment. Each branch casts the fragment from FragmentUtils.getCurrentFragment
 * and calls requireView. A different fragment type, or a fragment with no view, throws; the catch
 * only prints the stack trace and leaves the pin as it was.
 */
package app.mainactivity.mapactions

import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment
import app.delivery.client.features.Main.NewOrder.SetDropoff.View.SetDropoffFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import views.ViewUtils
import ph.vroomvroom.R

class PinPointDropoffAddressRunnable(private val activity: MainActivity, val NUMBER: Int) : Runnable{

    override fun run() {
        when(NUMBER){
            0 -> {
                    try{
                        val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as SetDropoffFragment

                        val movingPin = currentFragment.requireView()
                            .findViewById<AppCompatImageView>(R.id.pinMovingPointImageView)
                        ViewUtils.hide(movingPin)

                    }catch (e: Exception){
                        e.printStackTrace()
                    }

            }
            else -> {
                    try{
                        // Any non-zero NUMBER takes this branch, not only 1.
                        val currentFragment = FragmentUtils.getCurrentFragment(activity.supportFragmentManager) as AddressBookAddressFragment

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
