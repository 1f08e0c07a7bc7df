/*
 * Fetches one page of the customer's transactions and returns them wrapped in an Outcome. Before
 * returning a successful page, it overwrites each item's note with its createdAt, formatted by the
 * TimeSlotProvider using the "dd MMM HH:mm" pattern. Errors from the data source pass through
 * unchanged.
 */
package providers

import app.data.UserPreferences
import app.data.remote.PagedDataSource
import app.model.TransactionListModel
import app.result.Outcome
import app.result.Result
import app.timeslot.TimeSlotProvider
import usecase.UseCase

class TransactionListUsecase(val transactionRepo: PagedDataSource,
                             val customerLocalRepo: UserPreferences,
                             val date: TimeSlotProvider) : UseCase (){

  suspend fun getTransactionList(page: Int): Outcome<ArrayList<TransactionListModel>> {
    // The page number comes from the caller; the customer id comes from local preferences.
    return when (val transactions = transactionRepo.fetchPage(customerLocalRepo.id, page, 15)) {
      is Result.Success -> {

        val response = transactions.data
        // The items are changed in place, so any existing note text is replaced. An empty page
        // skips the loop and returns an empty list.
        for (transaction in response){
          // The !! throws if formatDate returns null for an item, and that aborts the whole call.
          transaction.note = date.formatDate("dd MMM HH:mm", transaction.createdAt)!!
        }

        Outcome.Success(response)
      }
      is Result.Error -> Outcome.Error(transactions.error)
    }
  }

}
