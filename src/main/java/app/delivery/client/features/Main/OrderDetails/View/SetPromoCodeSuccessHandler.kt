/*
 * After a promo code is applied to a pickup-delivery order, hides the keyboard, clears the bound
 * fragment's loading flag, dismisses the promo-code dialog if present and re-renders the returned
 * order.
 */
package app.delivery.client.features.Main.OrderDetails.View

import app.model.PickupDeliveryOrderModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.prefs.ResourceUtils

class SetPromoCodeSuccessHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        OrderDetailsFragment::class.java,
        "handleSetPickupDeliveryOrderPromoCodeSuccess",
        "handleSetPickupDeliveryOrderPromoCodeSuccess(Lapp/delivery/client/Model/PickupDeliveryOrderModel;)V",
        0
    ),
    (PickupDeliveryOrderModel) -> Any? {
    override fun invoke(pickupDeliveryOrderModel: PickupDeliveryOrderModel) {
        val receiver = this.receiver as OrderDetailsFragment
        ResourceUtils.hideSoftKeyboard(receiver.hostActivity)
        receiver.isLoading = false
        receiver.promoCodeDialog?.dismiss()
        // Rendering uses the model returned by the request, not the fragment's earlier copy.
        receiver.renderOrder(pickupDeliveryOrderModel)
    }
}
