/*
 * Observes the view model's address list for SetDropoffFragment; each emission only calls
 * showAddressBook, and the list contents are ignored. A receiver that is not a SetDropoffFragment
 * makes the cast throw.
 */
package app.delivery.client.features.Main.NewOrder.SetDropoff.View

import app.delivery.client.core.parents.BaseSelectAddressFragment
import java.util.ArrayList

class AddressBookListHandler(val receiver: Any) : Function1<ArrayList<*>, Unit> {
    override fun invoke(p0: ArrayList<*>) {
        val newOrderFragment: BaseSelectAddressFragment = this.receiver as SetDropoffFragment
        newOrderFragment.showAddressBook()
    }
}
