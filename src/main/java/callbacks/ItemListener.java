/*
 * Callback for a chosen AddressDetailsModel and for a SearchAddressModel whose status changed.
 */
package callbacks;

import app.model.AddressDetailsModel;
import app.model.SearchAddressModel;

public interface ItemListener {
    void onItemChosen(AddressDetailsModel item);
    void onStatusChanged(SearchAddressModel address);
}
