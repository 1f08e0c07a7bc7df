/*
 * Pickup-delivery counterpart of the on-demand cancel submission: one send call forwards the
 * stored order id, reason id and remarks, and maps the outcome onto submitStatus or submitResult.
 */
package app.orderdetails.cancelreason

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class SendPickupDeliveryCancelReason(
    private val viewModel: OrderCancelReasonViewModel,
    private val orderId: String,
    private val reasonId: String,
    private val remarks: String
) {
    suspend fun send() {
        // Arguments are passed by position as orderId, reasonId, remarks, so they must match the
        // use case's parameter order.
        when (val result =
            viewModel.sendPickupDeliveryOrderCancelReasonUsecase.sendPickupDeliveryOrderOrderCancelReason(
                orderId,
                reasonId,
                remarks
            )) {
            is Outcome.Success -> {
                viewModel.submitStatus.value = ""
            }
            is Outcome.Error -> {
                // Every handled error source copies the same message into submitResult; an
                // unmatched source leaves it unchanged.
                when (result.error.source) {
                    is ResultState.Accepted -> {
                        viewModel.submitResult.value = result.error.message
                    }
                    is ResultState.Rejected -> {
                        viewModel.submitResult.value = result.error.message
                    }
                    is FetchState.Halted -> {
                        viewModel.submitResult.value = result.error.message
                    }
                }
            }
        }
    }
}
