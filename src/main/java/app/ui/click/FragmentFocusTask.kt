/*
 * Applies a focus or layout step to one of four fragment kinds, chosen by `type`. Type 0 sets map
 * padding on an address selection fragment. Type 1 places the pin and moving pin points of an
 * address-book fragment below its pin image. Type 2 focuses the promo code field in an order
 * details fragment's dialog. Any other type pads the sign-in phone field to clear the country code
 * picker. FragmentPinTask queues type 0 through ResourceUtils.postDelayed with no delay, just
 * before it posts FragmentAdjustTask type 0.
 */
package app.ui.click

import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.core.Widget.SimpleEditText
import app.delivery.client.core.parents.BaseFragment
import app.delivery.client.core.parents.BaseSelectAddressFragment
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment
import app.delivery.client.features.start.SIgnIn.View.SignInFragment
import app.prefs.ResourceUtils
import com.hbb20.CountryCodePicker
import ph.vroomvroom.R

/**
 * The constructor accepts any BaseFragment, but each branch casts to a concrete subclass, so
 * `type` must match the fragment passed in.
 */
class FragmentFocusTask(fragment: BaseFragment<*>?, val type: Int) : Runnable {
    val any: Any? = fragment

    override fun run() {
        when (type) {
            0 -> {
                val fragment: BaseSelectAddressFragment = any as BaseSelectAddressFragment
                // When map is null nothing happens; the second argument is 12 dp converted by
                // ResourceUtils.dpToPx, while the fourth, 180, is passed without conversion.
                fragment.map?.setMapPadding(0, ResourceUtils.dpToPx(12f), 0, 180)

            }
            1 -> {
                val fragment: AddressBookAddressFragment = any as AddressBookAddressFragment

                // Place the pin points below the pin image, offset by four times their own height
                val params: ViewGroup.MarginLayoutParams =
                    (fragment.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView).layoutParams as ViewGroup.MarginLayoutParams

                // Every cached view in this branch is cast as non-null, so all three must exist
                // when it runs. Example: a 50 px pin and a 12 px point give 25 + 48 = 73 px.
                params.topMargin = ( (
                        (fragment.findCachedViewById(R.id.pinImageView) as AppCompatImageView).height)/2
                        ) + (
                        4 * (
                                (fragment.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView).height
                                ))
                (fragment.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView).layoutParams = params

                val movingparams: ViewGroup.MarginLayoutParams =
                    (fragment.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView).layoutParams as ViewGroup.MarginLayoutParams

                // This is the same formula, using the moving point's own height.
                movingparams.topMargin = ( (
                        (fragment.findCachedViewById(R.id.pinImageView) as AppCompatImageView).height)/2
                        ) + (
                        4 * (
                                (fragment.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView).height
                                ))
                (fragment.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView).layoutParams = movingparams
            }
            2 -> {
                val fragment: OrderDetailsFragment = any as OrderDetailsFragment
                // When promoCodeDialog is null nothing is focused, and the safe call also skips a
                // dialog whose layout has no promoCodeEditText.
                val dialog = fragment.promoCodeDialog

                if (dialog != null) {
                    dialog.findViewById<SimpleEditText>(R.id.promoCodeEditText)?.requestFocus()
                }
            }
            else -> {
                val fragment: SignInFragment = any as SignInFragment
                // Keep the phone number text clear of the country code picker
                val phonenumberEditText: EditText = fragment.findCachedViewById(R.id.phonenumberEditText) as SimpleEditText
                val countryCodePicker: CountryCodePicker = fragment.findCachedViewById(R.id.countryCodeCodePicker) as CountryCodePicker
                // This is the same padding as the sign-up branch of FragmentAdjustTask: the picker
                // width plus 2 dp on the left, and 0 on the other sides.
                phonenumberEditText.setPadding(countryCodePicker.width + ResourceUtils.dpToPx(2f), 0, 0, 0)
            }
        }
    }
}
