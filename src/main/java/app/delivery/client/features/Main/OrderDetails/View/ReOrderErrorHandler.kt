/*
 * Resets both order-again controls on the details screen after a reorder request fails. Bound to
 * an OrderDetailsFragment, it hides the on-demand and pickup-delivery order-again spinners. It
 * restores each order-again button's text through the text helper and gives the button the light
 * gray clickable background, then shows the error in a short toast.
 */
package app.delivery.client.features.Main.OrderDetails.View

import android.widget.Toast
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import kotlin.jvm.internal.FunctionReferenceImpl
import orderdetails.ResourceTextHelper
import ph.vroomvroom.R
import extensions.hideView
import extensions.setBackgroundRes

class ReOrderErrorHandler(receiver: Any?) :
            FunctionReferenceImpl(
                1,
                receiver,
                OrderDetailsFragment::class.java,
                "handleReOrderError",
                "handleReOrderError(Ljava/lang/String;)V",
                0
            ),
            (String) -> Any? {
                override fun invoke(s: String) {
                    val receiver = this.receiver as OrderDetailsFragment
                    (receiver.findViewCached(R.id.orderAgainProgressBar) as RadialProgressView).hideView()
                    (ResourceTextHelper.setResourceTextAndFindView(receiver, "requireContext()", R.string.orderAgain, receiver.findViewCached(R.id.orderAgainButton) as BoldTextView, R.id.orderAgainButton) as BoldTextView).setBackgroundRes(R.drawable.bg_btn_gray_light_clickable)
                    (receiver.findViewCached(R.id.pickupDeliveryOrderAgainProgressBar) as RadialProgressView).hideView()
                    (ResourceTextHelper.setResourceTextAndFindView(receiver, "requireContext()", R.string.orderAgain, receiver.findViewCached(R.id.pickupDeliveryOrderAgainButton) as BoldTextView, R.id.pickupDeliveryOrderAgainButton) as BoldTextView).setBackgroundRes(R.drawable.bg_btn_gray_light_clickable)

                    // This uses a short toast, unlike the long one in the cancel error handlers.
                    Toast.makeText(receiver.requireContext(), s, Toast.LENGTH_SHORT).show()
                }
            }
