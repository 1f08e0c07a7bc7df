package app.delivery.client.features.Main.NewOrder.AddressDetails.View;

import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.SearchAddressModel;
import app.util.Checks;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ph.vroomvroom.R;

/**
 * Function reference to handleGetPlaceNameSuccess, called with the place
 * looked up by the view model.
 */
public final class PlaceNameCallback extends FunctionReferenceImpl implements Function1 {

    /**
     * Binds the callback to the bottom sheet passed in; invoke casts the receiver to
     * AddressDetailsBottomSheet.
     */
    public PlaceNameCallback(Object param0) {
        super(1, param0, AddressDetailsBottomSheet.class, "handleGetPlaceNameSuccess", "handleGetPlaceNameSuccess(Lapp/delivery/client/Model/SearchAddressModel;)V", 0);
    }

    /**
     * Stores the looked-up place in the bottom sheet and shows its address in
     * the address value view.
     *
     * @param searchAddressModel The place whose address is shown.
     */
    @Override
    public Object invoke(Object searchAddressModel) {
        // A value of another type fails the cast with ClassCastException.
        final SearchAddressModel p0 = (SearchAddressModel) searchAddressModel;
        // Throws if the view model emits a null place.
        Checks.checkParameter(p0, "p0");
        final AddressDetailsBottomSheet addressDetailsBottomSheet = (AddressDetailsBottomSheet) this.receiver;
        // Kept until onDestroyView clears it.
        addressDetailsBottomSheet.searchedPlace = p0;
        ((SimpleTextView) addressDetailsBottomSheet.findCachedViewById(R.id.addressValueTextView)).setText(p0.getAddress());
        // Unit signals that there is no result to the caller.
        return Unit.INSTANCE;
    }
}
