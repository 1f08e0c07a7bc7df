package app.delivery.client.features.Main.OrderDetails.View

/**
 * Balance updates are accepted and ignored on this screen.
 */
class BalanceHandler(private val f: OrderDetailsFragment) :
        Function1<Double, Unit> {
    override fun invoke(data: Double) {
        // Nothing to update for the balance here.
    }
}
