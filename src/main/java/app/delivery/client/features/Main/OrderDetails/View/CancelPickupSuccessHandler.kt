/*
 * Applies a successful pickup-delivery cancellation to the bound OrderDetailsFragment, mirroring
 * the on-demand success handler. It clears the cancelling flag. For status CustomerCanceled, it
 * shows a CancelReasonDialog keyed by order id and type, deletes the local copy when the order is
 * scheduled, and renders the order. For any other status, it only renders.
 */
package app.delivery.client.features.Main.OrderDetails.View

import app.model.OrderModel
import app.model.PickupDeliveryOrderModel
import app.delivery.client.features.Main.OrderDetails.CancelReason.View.CancelReasonDialog
import kotlin.jvm.internal.FunctionReferenceImpl

class CancelPickupSuccessHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        OrderDetailsFragment::class.java,
        "handleCancelPickupDeliveryOrderSuccess",
        "handleCancelPickupDeliveryOrderSuccess(Lapp/delivery/client/Model/PickupDeliveryOrderModel;)V",
        0
    ),
    (PickupDeliveryOrderModel) -> Any? {
    override fun invoke(pickupDeliveryOrderModel: PickupDeliveryOrderModel) {
        // The reply is held as the base OrderModel; only base fields (status, id, type, scheduled)
        // are read below.
        var orderModel: OrderModel = pickupDeliveryOrderModel
        val receiver = this.receiver as OrderDetailsFragment
        receiver.isCancelling = false

        if (orderModel.status == "CustomerCanceled") {
            receiver.cancelReasonDialog?.let {
                // A visible dialog ends the call here, so neither the local delete nor renderOrder
                // runs for that reply.
                if (it.isVisible) {
                    return
                }
            }
            val newCancelReasonDialog = CancelReasonDialog(orderModel.id, orderModel.type)
            receiver.cancelReasonDialog = newCancelReasonDialog
            // The dialog is shown in the fragment's child fragment manager with an empty tag.
            newCancelReasonDialog.show(
                receiver.childFragmentManager,
                ""
            )

            if (orderModel.scheduled) {
                receiver.viewModel?.deleteLocalOrder(orderModel.id)
            }
            receiver.renderOrder(orderModel)
        } else {
            receiver.renderOrder(orderModel)
        }
    }
}
