/*
 * Observes the resolved place for SetDropoffFragment. It stores the SearchAddressModel as the
 * fragment's current selection and writes its formatted address into the address text view.
 * onAddressModelUpdated later reads this stored model's placeId and coordinates.
 */
package app.delivery.client.features.Main.NewOrder.SetDropoff.View

import kotlinx.android.synthetic.main.fragment_select_address.*
import app.model.SearchAddressModel

class PlaceNameSuccessHandler(val receiver: Any) : Function1<SearchAddressModel, Unit> {
    override fun invoke(p0: SearchAddressModel) {
        val newOrderFragment = this.receiver as SetDropoffFragment

        newOrderFragment.searchAddressModel = p0
        newOrderFragment.addressValueTextView.text = newOrderFragment.formatAddress(p0)
    }
}
