/*
 * Completes a successful on-demand order. It leaves the submitting state, sets isMapCreated on the
 * host MainActivity, and navigates from the new-order screen to order details, passing the new
 * order id and a "from" value of "OrderNow". The cast of hostActivity requires the fragment to be
 * hosted by MainActivity.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.delivery.client.features.MainActivity.View.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.CreateOrderResponseModel
import navigation.navigateSafe
import ph.vroomvroom.R

class CreateOndemandOrderSuccessHandler(
    newOrderFragment: Any?
) : FunctionReferenceImpl(
    1,
    newOrderFragment,
    NewOrderFragment::class.java,
    "handleCreateOndemandOrderSuccess",
    "handleCreateOndemandOrderSuccess(Lapp/delivery/client/Model/CreateOrderResponseModel;)V",
    0
), Function1<CreateOrderResponseModel, Any?> {
    override fun invoke(response: CreateOrderResponseModel) {
        val fragment = receiver as NewOrderFragment
        fragment.isSubmitting = false
        (fragment.hostActivity as MainActivity).isMapCreated = true
        fragment.isSubmitting = false
        val args = bundleOf(
            "orderId" to response.orderId, "from" to "OrderNow"
        )
        // navigateSafe is given newOrderFragment as the current destination together with the
        // action id. The bundle carries the keys "orderId" and "from" to the details screen.
        fragment.findNavController()
            .navigateSafe(R.id.newOrderFragment, R.id.action_newOrderFragment_to_OrderDetails, args)
    }
}
