/*
 * Handles an accepted promo code by ending the loading state, closing the promo dialog if it is
 * open and redrawing the order from the returned data.
 */
package app.delivery.client.features.Main.OrderDetails.View

import app.model.OndemandOrderModel
import app.prefs.ResourceUtils

class PromoCodeSuccessHandler(private val f: OrderDetailsFragment) :
        Function1<OndemandOrderModel, Unit> {
    override fun invoke(data: OndemandOrderModel) {
        ResourceUtils.cancelLoading(f.hostActivity)
        f.isLoading = false
        f.promoCodeDialog?.dismiss()
        f.renderOrder(data)
    }
}
