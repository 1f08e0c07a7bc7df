package app.factory

import app.data.RemoteApi
import app.data.UserPreferences
import app.model.PaymentCardInfoModel
import app.prefs.AppSettings
import app.result.Outcome
import app.result.Result
import usecase.UseCase

/**
 * Loads the stored customer's saved cards (GET payment methods) and keeps them in AppSettings,
 * where the payment-method screens read them.
 */
class PaymentMethodsRepository(
    private val customerRepo: RemoteApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    /**
     * On error AppSettings.pendingOrders keeps its previous list; clearUserData sets it back to
     * null.
     */
    suspend fun getPaymentMethods(): Outcome<ArrayList<PaymentCardInfoModel>> {
        return when (val result = customerRepo.fetchVehicleTypes(customerLocalRepo.id)) {
            is Result.Success -> {
                // The whole list is replaced with the new one, so cards missing from the answer
                // disappear.
                AppSettings.pendingOrders = result.data
                Outcome.Success(result.data)
            }

            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
