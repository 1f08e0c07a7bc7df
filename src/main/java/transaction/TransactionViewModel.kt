/*
 * Holds paged transaction results and errors as LiveData for the UI. Each load runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.TransactionListModel
import app.result.ErrorDetails
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import kotlinx.coroutines.launch
import providers.TransactionListUsecase

class TransactionViewModel(private val useCase: TransactionListUsecase): BaseViewModel() {
    val transactionList: MutableLiveData<ArrayList<TransactionListModel>> = MutableLiveData()
    val errorState: MutableLiveData<ErrorDetails> = MutableLiveData()
    /**
     * Each call replaces transactionList with the requested page only; pages are not appended, so
     * observers must merge them if needed.
     */
    fun loadTransactionList(page: Int) {
        viewModelScope.launch {
            when(val result = useCase.getTransactionList(page)) {
                is Outcome.Error -> {
                    val error = result.error
                    // Only halted, accepted or rejected error sources reach errorState; any other
                    // error leaves both LiveData values unchanged.
                    when(error.source) {
                        is FetchState.Halted, is ResultState.Accepted, is ResultState.Rejected -> {
                            errorState.value = error
                        }
                        else -> {}
                    }
                }
                is Outcome.Success -> transactionList.value = result.data!!
            }
        }
    }
}
