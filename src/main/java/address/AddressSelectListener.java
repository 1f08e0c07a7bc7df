/*
 * Callback through which an address list reports the entry picked.
 */
package address;

import app.model.SearchAddressModel;

public interface AddressSelectListener {

	void onAddressSelected(SearchAddressModel addressItem);
}
