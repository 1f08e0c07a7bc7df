package app.delivery.client.features.Main.NewOrder.SetDropoff.View

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.android.synthetic.main.fragment_select_address.*
import app.model.SearchAddressModel

/**
 * Shows a reverse-geocoded place and keeps it as the current searchAddressModel for confirmation.
 */
class PlaceNameSuccessHandler(newOrderFragment: Any) :
    FunctionReferenceImpl(1, newOrderFragment, SetDropoffFragment::class.java, "handleGetPlaceNameSuccess", "handleGetPlaceNameSuccess(Lapp/delivery/client/Model/SearchAddressModel;)V",
        0
    ),
    Function1<SearchAddressModel, Unit> {
    override fun invoke(p0: SearchAddressModel) {
        val newOrderFragment = this.receiver as SetDropoffFragment

        // Stored first so confirmation uses this place's id and coordinates.
        newOrderFragment.searchAddressModel = p0
        newOrderFragment.addressValueTextView.text = newOrderFragment.formatAddress(p0)
    }
}
