package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

/**
 * Gets the cash-on-delivery amount typed in EnterCodAmountSheetDialog, as typed.
 */
interface CodAmountSubmitListener {
    /**
     * Gets the trimmed text, which may be empty or not a number.
     */
    fun onCodAmountSubmitted(amount: String)
}
