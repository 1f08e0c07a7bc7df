/*
 * Text listener that hides the title error label of the address-details sheet whenever the title
 * input changes, so a shown error goes away as soon as the user types. onClear has an empty body
 * and leaves the label untouched.
 */
package app.ui.listeners2;

import android.text.Editable;

import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet;

import app.util.Checks;
import ph.vroomvroom.R;

import callbacks.TextInputListener;

import views.ViewUtils;

public final class TitleErrorWatcher implements TextInputListener {

    public final AddressBookAddressDetailsBottomSheet sheet;

    public TitleErrorWatcher(AddressBookAddressDetailsBottomSheet addressBookAddressDetailsBottomSheet) {
        this.sheet = addressBookAddressDetailsBottomSheet;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onInputChanged(Editable editable) {
        // Only a non-null editable is required. Its contents are never inspected.
        Checks.checkParameterNotNull(editable, "p0");
        // Hide the title error once the field is edited
        SimpleTextView simpleTextView = (SimpleTextView) this.sheet.findCachedView(R.id.titleErrorTextView);
        // The label is fetched through the sheet's view cache on each change and must exist at
        // that point.
        Checks.checkValueNotNull(simpleTextView, "titleErrorTextView");
        ViewUtils.hide(simpleTextView);
    }
}
