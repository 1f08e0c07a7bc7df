/*
 * Loads quick messages through listBuildings and converts the repository Result into an Outcome,
 * passing the success data or the error through as they are, with no formatting applied.
 */
package chat.usecase

import app.address.data.AddressApi
import usecase.UseCase
import app.model.QuickMessageModel
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider

class ChatQuickMessageUsecase(
    private val orderRepo: AddressApi,
    date: TimeSlotProvider
): UseCase() {

    suspend fun getQuickMessage() : Outcome<ArrayList<QuickMessageModel>> =
        when (val result = orderRepo.listBuildings()) {
            is Result.Success ->
                Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }

}
