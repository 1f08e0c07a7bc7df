/*
 * Fetches an order's receipt through the use case on the view model's coroutine scope, then
 * publishes either the receipt list or the error details as LiveData for observers.
 */
package z5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.ReceiptModel
import app.util2.FetchState
import app.util2.ResultState
import app.ui.click.BaseViewModel
import app.result.ErrorDetails
import app.result.Outcome
import receipt.ReceiptUsecase as OrderReceiptUseCase

class ReceiptViewModel(
    val receiptUseCase: OrderReceiptUseCase
) : BaseViewModel() {

    val receiptState = MutableLiveData<ErrorDetails?>()
    val receiptItems = MutableLiveData<ArrayList<ReceiptModel>?>()

    fun getReceipt(orderId: String) {
        viewModelScope.launch {
            when(val result = receiptUseCase.execute(orderId)){
                is Outcome.Success -> {
                    // A success whose data is null throws here instead of posting null.
                    receiptItems.value = result.data!!
                }
                is Outcome.Error -> {
                    // Only errors whose source is Accepted, Rejected or Halted reach receiptState;
                    // errors from any other source are dropped without notice.
                    when(result.error.source) {
                        is ResultState.Accepted, is ResultState.Rejected, is FetchState.Halted -> {
                            receiptState.value = result.error
                        }
                    }
                }
            }
        }
    }

}
