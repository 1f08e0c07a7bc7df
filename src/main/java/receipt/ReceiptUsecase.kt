package receipt

import app.address.data.AddressApi
import app.data.UserPreferences
import app.model.ReceiptModel
import app.result.Outcome
import app.result.Result
import usecase.UseCase

/**
 * Loads an order's receipt lines (price parts, surcharges, payments) for the stored customer.
 */
class ReceiptUsecase(
    private val customerLocalRepo: UserPreferences,
    private val orderRepo: AddressApi
) : UseCase() {

    /**
     * An error passes through unchanged as Outcome.Error. An empty list is still a success.
     */
    suspend fun execute(orderId: String): Outcome<ArrayList<ReceiptModel>> =
        when (val result = orderRepo.listStreets(orderId, customerLocalRepo.getId())) {
            is Result.Success -> Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }
}
