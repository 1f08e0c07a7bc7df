/*
 * Fetches one page of a user's TransactionListModel list by page number and page size.
 */
package app.data.remote

import app.model.TransactionListModel
import app.result.Result

interface PagedDataSource {
    suspend fun fetchPage(userId: String, page: Int, pageSize: Int): Result<ArrayList<TransactionListModel>>
}
