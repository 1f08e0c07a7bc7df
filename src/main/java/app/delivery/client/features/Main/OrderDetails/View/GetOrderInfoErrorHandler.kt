/*
 * Handles a failed order-info load for the bound OrderDetailsFragment. Only while the full-screen
 * loading container is visible does it act. In that case it hides the loading spinner and, if the
 * fragment has a view, shows a snackbar with the error text and a try-again action built from
 * LoadingHideAction. Otherwise the error is dropped.
 */
package app.delivery.client.features.Main.OrderDetails.View

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.delivery.client.core.Widget.RadialProgressView
import kotlin.jvm.internal.FunctionReferenceImpl
import orderdetails.LoadingHideAction
import orderdetails.ResourceStringHelper
import ph.vroomvroom.R
import extensions.hideView

class GetOrderInfoErrorHandler(receiver: Any?) :
            FunctionReferenceImpl(
                1,
                receiver,
                OrderDetailsFragment::class.java,
                "handleGetOrderInfoError",
                "handleGetOrderInfoError(Ljava/lang/String;)V",
                0
            ),
            (String) -> Any? {
                override fun invoke(error: String) {
                    val receiver = this.receiver as OrderDetailsFragment
                    // An error arriving once parentLoading is GONE or INVISIBLE changes nothing on
                    // screen.
                    if ((receiver.findViewCached(R.id.parentLoading) as ConstraintLayout).visibility == View.VISIBLE) {
                        (receiver.findViewCached(R.id.loadingProgressBar) as RadialProgressView).hideView()
                        // A fragment's view is null before its view is created or after it is
                        // destroyed; in that case the spinner is still hidden but no snackbar
                        // appears.
                        receiver.view?.let {
                            receiver.showSnackbarWithAction(
                                it,
                                error,
                                ResourceStringHelper.getString(receiver, "requireContext()", R.string.tryAgain),
                                LoadingHideAction(receiver)
                            )
                        }
                    }
                }
            }
