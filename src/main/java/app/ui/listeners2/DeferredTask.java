/*
 * Runnable that carries one deferred UI adjustment, chosen by an integer type and applied to a
 * target that must be of the matching class. Type 0 pads the phone number field of an
 * address-details bottom sheet so it clears the country code picker. Type 1 hides the three pin
 * images of an address fragment, and any other type does nothing. Because the target is held as
 * Object, a mismatched type and target pairing fails with ClassCastException only when run()
 * executes, not at construction.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;

import app.prefs.ResourceUtils;

import app.util.Checks;
import ph.vroomvroom.R;


import com.hbb20.CountryCodePicker;


import views.ViewUtils;



public final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Argument order is target first, then type. The type decides the cast applied to the target
     * in run().
     */
    public DeferredTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AddressBookAddressDetailsBottomSheet addressBookAddressDetailsBottomSheet = (AddressBookAddressDetailsBottomSheet) this.target;
                int i2 = AddressBookAddressDetailsBottomSheet.defaultFlags;
                Checks.checkParameterNotNull(addressBookAddressDetailsBottomSheet, "this$0");
                SimpleEditText simpleEditText = (SimpleEditText) addressBookAddressDetailsBottomSheet.findCachedView(R.id.phonenumberEditText);
                // getWidth() returns 0 until the picker has been laid out, so the padding is only
                // correct when this runs after layout.
                int width = ((CountryCodePicker) addressBookAddressDetailsBottomSheet.findCachedView(R.id.countryCodeCodePicker)).getWidth();
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                // Keep the phone number text clear of the country code picker
                simpleEditText.setPadding(ResourceUtils.dpToPx(2.0f) + width, 0, 0, 0);
                return;
            case 1:
                AddressBookAddressFragment addressBookAddressFragment = (AddressBookAddressFragment) this.target;
                int i3 = AddressBookAddressFragment.DEFAULT_FLAG;
                Checks.checkParameterNotNull(addressBookAddressFragment, "this$0");
                // requireView() throws IllegalStateException when the fragment has no view, so
                // this task must run while the fragment's view still exists.
                AppCompatImageView appCompatImageView = (AppCompatImageView) addressBookAddressFragment.requireView().findViewById(R.id.pinImageView);
                Checks.checkValueNotNull(appCompatImageView, "pinImageView");
                ViewUtils.hide(appCompatImageView);
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) addressBookAddressFragment.requireView().findViewById(R.id.pinPointImageView);
                Checks.checkValueNotNull(appCompatImageView2, "pinPointImageView");
                ViewUtils.hide(appCompatImageView2);
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) addressBookAddressFragment.requireView().findViewById(R.id.pinMovingPointImageView);
                Checks.checkValueNotNull(appCompatImageView3, "pinMovingPointImageView");
                ViewUtils.hide(appCompatImageView3);
                return;
            default:
                // Other types were the SDK's own view scan, which the served SDK runs itself.
                return;
        }
    }
}
