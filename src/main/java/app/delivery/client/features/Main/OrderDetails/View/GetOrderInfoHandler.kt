/*
 * Passes a freshly loaded order straight to the bound OrderDetailsFragment's renderOrder, with no
 * status checks or dialog handling.
 */
package app.delivery.client.features.Main.OrderDetails.View

import app.model.OrderModel
import kotlin.jvm.internal.FunctionReferenceImpl

class GetOrderInfoHandler(receiver: Any?) :
            FunctionReferenceImpl(
                1,
                receiver,
                OrderDetailsFragment::class.java,
                "handleGetOrderInfo",
                "handleGetOrderInfo(Lapp/delivery/client/Model/OrderModel;)V",
                0
            ),
            (OrderModel) -> Any? {
                override fun invoke(orderModel: OrderModel) {
                    // The receiver fixed at construction is cast to the fragment on every call.
                    val receiver = this.receiver as OrderDetailsFragment
                    receiver.renderOrder(orderModel)
                }
            }
