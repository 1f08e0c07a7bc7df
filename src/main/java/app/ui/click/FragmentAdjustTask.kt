/*
 * Adjusts layout in one of three fragments, chosen by `type`, using view sizes that are only known
 * after layout. Type 0 places the two pin-point images of an address selection fragment below its
 * pin image. Type 1 refreshes the adapter of an address info dialog. Any other type pads the
 * sign-up phone field so its text clears the country code picker. FragmentPinTask posts type 0
 * through the pin image view, and each branch casts the fragment, so a mismatched type throws when
 * the task runs.
 */
package app.ui.click

import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.delivery.client.core.Widget.SimpleEditText
import app.delivery.client.core.parents.BaseSelectAddressFragment
import app.delivery.client.features.Main.OrderDetails.View.ShowAddressInfoDialog
import app.delivery.client.features.start.SignUp.View.SignUpFragment
import app.prefs.ResourceUtils
import com.hbb20.CountryCodePicker
import ph.vroomvroom.R

/**
 * The Fragment is widened to Any? so each branch can cast it to its own concrete class.
 */
class FragmentAdjustTask(fragment: Fragment?, val type: Int) : Runnable {
    val any: Any? = fragment

    override fun run() {
        when (type) {
            0 -> {
                val fragment: BaseSelectAddressFragment = any as BaseSelectAddressFragment

                // Place the pin points below the pin image, offset by four times their own height
                if ((fragment.findCachedViewById(R.id.pinImageView) as AppCompatImageView?) != null) {
                    // The offsets are applied only when the cached pin image lookup returns a
                    // view.
                    val params: ViewGroup.MarginLayoutParams =
                        (fragment.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView).layoutParams as ViewGroup.MarginLayoutParams

                    // Example: a 40 px pin image and a 10 px pin point give 40/2 + 4*10 = 60 px.
                    // Integer division drops the half pixel when the pin image height is odd.
                    params.topMargin = ( (
                            (fragment.findCachedViewById(R.id.pinImageView) as AppCompatImageView).height)/2
                            ) + (
                            4 * (
                                    (fragment.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView).height
                                    ))

                    (fragment.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView).layoutParams = params

                    val movingparams: ViewGroup.MarginLayoutParams =
                        (fragment.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView).layoutParams as ViewGroup.MarginLayoutParams

                    // The moving point uses its own height, so the two points end up with
                    // different margins when their heights differ.
                    movingparams.topMargin = ( (
                            (fragment.findCachedViewById(R.id.pinImageView) as AppCompatImageView).height)/2
                            ) + (
                            4 * (
                                    (fragment.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView).height
                                    ))
                    (fragment.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView).layoutParams = movingparams
                }

            }
            1 -> {
                val fragment: ShowAddressInfoDialog = any as ShowAddressInfoDialog

                // When the adapter is null, nothing is refreshed.
                fragment.adapter?.notifyDataSetChanged()
            }
            else -> {
                val fragment: SignUpFragment = any as SignUpFragment

                // Keep the phone number text clear of the country code picker
                val phonenumberEditText: EditText = fragment.findCachedViewById(R.id.phonenumberEditText) as SimpleEditText
                val countryCodePicker: CountryCodePicker = fragment.findCachedViewById(R.id.countryCodeCodePicker) as CountryCodePicker
                // The left padding is the picker's current width plus 2 dp, and the other three
                // sides are set to 0. If the picker has not been laid out yet, its width is 0 and
                // only the 2 dp remains.
                phonenumberEditText.setPadding(countryCodePicker.width + ResourceUtils.dpToPx(2f), 0, 0, 0)
            }
        }
    }
}
