/*
 * Restores the order details screen after a pickup-delivery cancellation fails, as a one-argument
 * callable bound to an OrderDetailsFragment. It clears the cancelling flag, puts the cancel button
 * back via the text helpers, hides the cancel spinner and shows the error text in a long toast.
 * These are the same steps as the on-demand error path.
 */
package app.delivery.client.features.Main.OrderDetails.View

import android.widget.Toast
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.RadialProgressView
import kotlin.jvm.internal.FunctionReferenceImpl
import orderdetails.ResourceTextHelper
import orderdetails.TextViewHelper
import ph.vroomvroom.R
import extensions.hideView

class CancelPickupErrorHandler(receiver: Any?) :
            FunctionReferenceImpl(
                1,
                receiver,
                OrderDetailsFragment::class.java,
                "handleCancelPickupDeliveryError",
                "handleCancelPickupDeliveryError(Ljava/lang/String;)V",
                0
            ),
            (String) -> Any? {
                override fun invoke(s: String) {
                    val receiver = this.receiver as OrderDetailsFragment
                    // The flag is cleared before the view work, so it is reset even if a lookup
                    // below throws.
                    receiver.isCancelling = false
                    // The helper's result is cast to BoldTextView and then reused as the button
                    // handed to the hide helper on the next line.
                    val cancelButton = ResourceTextHelper.setResourceTextAndFindView(receiver, "requireContext()", R.string.cancel, receiver.findViewCached(R.id.cancelButton) as BoldTextView, R.id.cancelButton) as BoldTextView
                    (TextViewHelper.hideAndFindView(cancelButton, "cancelButton", cancelButton, R.color.red, receiver, R.id.cancelProgressBar) as RadialProgressView).hideView()
                    Toast.makeText(receiver.requireContext(), s, Toast.LENGTH_LONG).show()
                }
            }
