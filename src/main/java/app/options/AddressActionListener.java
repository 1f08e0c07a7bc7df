/*
 * Callback for an edited address position and id, or for a selected address.
 */
package app.options;

import app.model.NewOrderAddressModel;

public interface AddressActionListener {
    void onAddressEdited(int position, String addressId);

    void onAddressSelected(NewOrderAddressModel address);
}
