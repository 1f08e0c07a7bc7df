/*
 * Expands the address-details bottom sheet when a view it listens to gains focus, by setting the
 * sheet's BottomSheetBehavior state to 3, the Material library's expanded state. Losing focus
 * changes nothing, and a sheet with no behavior yet is left alone.
 */
package app.address.focus;

import android.view.View;

import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.Main.NewOrder.AddressDetails.View.AddressDetailsBottomSheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util.Checks;

public final class AddressSheetFocusHandler implements View.OnFocusChangeListener {
	public final AddressDetailsBottomSheet sheet;

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		BaseBottomSheetDialog owner = this.sheet;
		Checks.checkParameterNotNull(owner, "this$0");
		if (hasFocus) {
			BottomSheetBehavior behavior = owner.behavior;
			if (behavior != null) {
				// expand the sheet while the field has focus
				behavior.setState(3);
			}
		}

	}

	/**
	 * The sheet is stored, not its behavior, so a behavior assigned after this handler is built is
	 * still used.
	 */
	public AddressSheetFocusHandler(AddressDetailsBottomSheet sheet) {
		super();
		this.sheet = sheet;
	}
}
