/*
 * Plays the pin animation on one of two address screens, chosen by mode: when run, it looks up the
 * current fragment from the activity's fragment manager and finds that fragment's pin image view.
 */
package app.mainactivity.mapactions

import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment
import app.delivery.client.features.Main.NewOrder.AddEditAddress.View.AddEditAddressFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.getFragment
import ph.vroomvroom.R
import extensions.animatePin

/**
 * mode is fixed at construction, so each instance always targets the same screen.
 */
class PinPointRunnable(private val activity: MainActivity,
                       private val mode     : Int) : Runnable {
    override fun run() {
        // Mode 0 targets the add/edit address screen, any other mode the address book screen
        when (mode) {
            0 -> try {
                // A cast to the wrong fragment type, or calling requireView before the view
                // exists, throws here; the catch only prints the trace, so nothing animates.
                val pinPointImageView = (activity.supportFragmentManager.getFragment() as AddEditAddressFragment)
                    .requireView().findViewById(R.id.pinPointImageView) as AppCompatImageView
                pinPointImageView.animatePin()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> try {
                val pinMovingPointImageView = (activity.supportFragmentManager.getFragment() as AddressBookAddressFragment)
                    .requireView().findViewById(R.id.pinMovingPointImageView) as AppCompatImageView
                pinMovingPointImageView.animatePin()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
