/*
 * Handles a successful on-demand cancellation reply by updating the fragment bound as receiver. A
 * CustomerCanceled status opens a CancelReasonDialog for the order unless one is already visible.
 * It then drops the local copy of a scheduled order through the view model and re-renders. Any
 * other status only re-renders.
 */
package app.delivery.client.features.Main.OrderDetails.View

import app.model.OndemandOrderModel
import app.model.OrderModel
import app.delivery.client.features.Main.OrderDetails.CancelReason.View.CancelReasonDialog
import kotlin.jvm.internal.FunctionReferenceImpl

class CancelOndemandSuccessHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        OrderDetailsFragment::class.java,
        "handleCancelOndemandOrderSuccess",
        "handleCancelOndemandOrderSuccess(Lapp/delivery/client/Model/OndemandOrderModel;)V",
        0
    ),
    (OndemandOrderModel) -> Any? {
    override fun invoke(ondemandOrderModel: OndemandOrderModel) {
        var orderModel: OrderModel = ondemandOrderModel
        val receiver = this.receiver as OrderDetailsFragment
        receiver.isCancelling = false

        // The early return when a reason dialog is visible also skips the local delete and the
        // render. For example, a second CustomerCanceled reply while the first dialog is still
        // open changes nothing.
        if (orderModel.status == "CustomerCanceled") {
            receiver.cancelReasonDialog?.let {
                if (it.isVisible) {
                    return
                }
            }
            // Storing the new dialog on the fragment lets the visibility check above see it on the
            // next reply.
            val newCancelReasonDialog = CancelReasonDialog(orderModel.id, orderModel.type)
            receiver.cancelReasonDialog = newCancelReasonDialog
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
