/*
 * Fetches messages for an id on the view model's coroutine scope and publishes the outcome through
 * two LiveData fields. A success replaces messagesList with the returned list. An error is posted
 * to messagesState only when its source is ResultState.Accepted, ResultState.Rejected or
 * FetchState.Halted, and is otherwise dropped.
 */
package messagesviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.MessagesModel
import app.result.ErrorDetails
import app.result.Outcome
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import messages.MessagesUsecase
import kotlinx.coroutines.launch

class MessagesViewModel(val messagesUsecase: MessagesUsecase) : BaseViewModel() {

    val messagesState = MutableLiveData<ErrorDetails>()
    val messagesList = MutableLiveData<ArrayList<MessagesModel>>()

    /**
     * Each call starts a separate coroutine, so overlapping calls post their results in the order
     * their fetches finish.
     */
    fun loadMessages(messageId: Int) {
        viewModelScope.launch {
            when (val result = messagesUsecase.fetchMessages(messageId)) {
                is Outcome.Success -> messagesList.value = result.data!!
                is Outcome.Error -> {
                    // Only errors from these sources are published
                    when (result.error.source) {
                        is ResultState.Accepted -> messagesState.value = result.error
                        is ResultState.Rejected -> messagesState.value = result.error
                        is FetchState.Halted -> messagesState.value = result.error
                        else -> {}
                    }
                }
            }
        }
    }
}
