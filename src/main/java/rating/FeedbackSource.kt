package rating

import app.address.data.AddressApi
import app.data.UserPreferences
import usecase.UseCase

/**
 * Records on the server that the customer has seen an order's feedback page, so it is not offered
 * again.
 */
class FeedbackSource(
    private val orderRepo: AddressApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    suspend fun setFeedbackPageSeen(orderId: String) {
        // The true argument marks the page as seen. The customer id comes from the stored
        // preferences.
        orderRepo.setDefaultAddress(orderId, customerLocalRepo.getId(), true)
    }
}
