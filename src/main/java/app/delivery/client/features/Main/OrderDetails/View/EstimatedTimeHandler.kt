/*
 * Shows or hides the estimated-time label on the order details screen according to the bound
 * fragment's last known status. The incoming string is written to the label only while that status
 * is Started or PickedUp. For any other value, the label is hidden and the string is ignored.
 */
package app.delivery.client.features.Main.OrderDetails.View

import app.delivery.client.core.Widget.BoldTextView
import kotlin.jvm.internal.FunctionReferenceImpl
import ph.vroomvroom.R
import extensions.hideView
import extensions.showView

class EstimatedTimeHandler(receiver: Any?) :
            FunctionReferenceImpl(
                1,
                receiver,
                OrderDetailsFragment::class.java,
                "handleShowOrderEstimatedTime",
                "handleShowOrderEstimatedTime(Ljava/lang/String;)V",
                0
            ),
            (String) -> Any? {
                override fun invoke(s: String) {
                    val receiver = this.receiver as OrderDetailsFragment
                    // Example: lastStatus "PickedUp" with s "10 mins" shows the label reading 10
                    // mins, while lastStatus "Delivered" hides the label and drops s. The view is
                    // made visible before its text is set.
                    when (receiver.lastStatus) {
                        "Started" -> {
                            (receiver.findViewCached(R.id.orderEstimatedTimeTextView) as BoldTextView).showView()
                            (receiver.findViewCached(R.id.orderEstimatedTimeTextView) as BoldTextView).text = s
                        }
                        "PickedUp" -> {
                            (receiver.findViewCached(R.id.orderEstimatedTimeTextView) as BoldTextView).showView()
                            (receiver.findViewCached(R.id.orderEstimatedTimeTextView) as BoldTextView).text = s
                        }
                        else -> {
                            (receiver.findViewCached(R.id.orderEstimatedTimeTextView) as BoldTextView).hideView()
                        }
                    }
                }
            }
