/*
 * Calls the remote API with the stored customer id and a payment method id. On success it stores
 * the returned data in AppSettings.pendingOrders and returns an empty success string; on error it
 * passes the error through unchanged.
 */
package paymentmethod

import app.data.RemoteApi
import app.data.UserPreferences
import app.prefs.AppSettings
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class DeletePaymentMethod(val customerLocalRepo: UserPreferences,
                          val customerRepo: RemoteApi) : UseCase() {

    suspend fun deletePaymentMethod(paymentMethodId: String): Outcome<String> {

        return when (val response = customerRepo.fetchHistory(customerLocalRepo.id, paymentMethodId)) {
            is Result.Success -> {
                // The global setting is written before the caller sees success, so readers of
                // AppSettings see the new value first.
                AppSettings.pendingOrders = response.data
                Outcome.Success("")
            }
            is Result.Error -> {
                Outcome.Error(response.error)
            }
        }
    }
}
