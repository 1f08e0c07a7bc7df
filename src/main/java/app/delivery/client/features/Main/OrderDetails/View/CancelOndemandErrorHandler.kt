/*
 * Handles a failed on-demand order cancellation on the order details screen, as a one-argument
 * callable bound to an OrderDetailsFragment receiver. When invoked with the error text, it clears
 * the fragment's cancelling flag, restores the cancel button through the text helpers, hides the
 * cancel progress bar and shows the text in a long toast.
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

class CancelOndemandErrorHandler(receiver: Any?) :
            FunctionReferenceImpl(
                1,
                receiver,
                OrderDetailsFragment::class.java,
                "handleCancelOndemandError",
                "handleCancelOndemandError(Ljava/lang/String;)V",
                0
            ),
            (String) -> Any? {
                override fun invoke(s: String) {
                    // The bound receiver must be an OrderDetailsFragment. The `as` cast fails at
                    // runtime for any other value, null included.
                    val receiver = this.receiver as OrderDetailsFragment
                    // The flag is reset before any view work, so it is already cleared if one of
                    // the lookups below throws.
                    receiver.isCancelling = false
                    val cancelButton = ResourceTextHelper.setResourceTextAndFindView(receiver, "requireContext()", R.string.cancel, receiver.findViewCached(R.id.cancelButton) as BoldTextView, R.id.cancelButton) as BoldTextView
                    (TextViewHelper.hideAndFindView(cancelButton, "cancelButton", cancelButton, R.color.red, receiver, R.id.cancelProgressBar) as RadialProgressView).hideView()
                    Toast.makeText(receiver.requireContext(), s, Toast.LENGTH_LONG).show()
                }
            }
