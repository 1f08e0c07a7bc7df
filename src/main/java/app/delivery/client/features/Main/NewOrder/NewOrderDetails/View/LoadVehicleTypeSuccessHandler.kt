/*
 * Applies a loaded vehicle type list to the new-order fragment and decides which entry is
 * selected. A non-empty list replaces vehicleTypes, keeps an earlier choice when its id is found,
 * refreshes the list and selects a position. An empty list for a "PickupDelivery" order clears the
 * list and then refreshes the order button, the price and the promo icon. Any other empty list
 * shows the empty-vehicle-type error instead.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import app.prefs.ResourceUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.VehicleTypeModel
import ph.vroomvroom.R

class LoadVehicleTypeSuccessHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleLoadVehicleTypeSuccess",
    "handleLoadVehicleTypeSuccess(Ljava/util/ArrayList;)V",
    0
), Function1<ArrayList<VehicleTypeModel>, Any?> {
    override fun invoke(list: ArrayList<VehicleTypeModel>) {
        val fragment = receiver as NewOrderFragment
        fragment.isVehicleTypeLoaded = false
        if(list.isNotEmpty()) {
            // Move the selection from the first entry to the previously chosen vehicle type, if present
            var position = list.indexOfFirst { it.id == fragment.selectedVehicleTypeId }
            // Position 0 needs no change, and -1 (id not found) keeps the list as delivered. For
            // example, if the saved id is at index 2, entry 0 is deselected and entry 2 is
            // selected.
            if(position > 0) {
                list[0].selected = false
                list[position].selected = true
            }
            fragment.vehicleTypes.clear()
            fragment.vehicleTypes.addAll(list)
            fragment.updateVehicleTypeList()
            // onPositionSelected receives the found index or 0, so -1 is never passed on.
            fragment.onPositionSelected(if(position > 0) position else 0)
        } else if(list.isEmpty() && fragment.orderType == "PickupDelivery") {
            fragment.vehicleTypes.clear()
            fragment.updateVehicleTypeList()
            fragment.updateOrderButton()
            fragment.fetchPrice()
            fragment.updatePromoIcon()
        } else {
            fragment.vehicleTypes.clear()
            fragment.updateVehicleTypeList()
            fragment.updatePaymentType(true)
            fragment.view?.let { view ->
                fragment.showSnackbar(
                    view,
                    ResourceUtils.getString(fragment.requireContext(), R.string.vehicleTypeEmptyError)
                )
            }
        }
    }
}
