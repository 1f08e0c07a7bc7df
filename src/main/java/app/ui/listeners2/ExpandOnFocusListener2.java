/*
 * Focus listener with the same body as ExpandOnFocusListener: when its field gains focus, the
 * address-details sheet is fully expanded. Losing focus has no effect, and nothing happens while
 * the sheet's behavior field is null.
 */
package app.ui.listeners2;

import android.view.View;

import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;

import app.util.Checks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandOnFocusListener2 implements View.OnFocusChangeListener {

    public final AddressBookAddressDetailsBottomSheet sheet;

    public ExpandOnFocusListener2(AddressBookAddressDetailsBottomSheet addressBookAddressDetailsBottomSheet) {
        this.sheet = addressBookAddressDetailsBottomSheet;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AddressBookAddressDetailsBottomSheet addressBookAddressDetailsBottomSheet = this.sheet;
        int i = AddressBookAddressDetailsBottomSheet.defaultFlags;
        Checks.checkParameterNotNull(addressBookAddressDetailsBottomSheet, "this$0");
        BottomSheetBehavior bottomSheetBehavior;
        // Expand the sheet (state 3) when the field gains focus
        if (z && (bottomSheetBehavior = addressBookAddressDetailsBottomSheet.behavior) != null) {
            // State 3 is BottomSheetBehavior.STATE_EXPANDED. The null check guards the case where
            // the behavior has not been assigned yet.
            bottomSheetBehavior.setState(3);
        }
    }
}
