/*
 * Holds the chat screen's state for an order and exposes it to the UI through LiveData fields.
 * Each public method starts a coroutine in viewModelScope, awaits one usecase call, then posts
 * either the success payload or an error message to a field. The history load and both send
 * methods look at the error's source to decide which error field, if any, gets the message. The
 * quick-message fetch posts only on success, and the two seen calls post nothing. Pending work is
 * cancelled along with viewModelScope when the view model is cleared.
 */
package chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.ChatMessageModel
import app.model.QuickMessageModel
import app.result.Outcome
import app.socket.handlers.DefaultEventService
import app.ui.click.BaseViewModel
import app.util2.FetchState
import app.util2.ResultState
import chat.usecase.ChatMessagesUsecase
import chat.usecase.ChatQuickMessageUsecase
import chat.usecase.OrderViewModel as NotifySeenChatMessageUsecase
import chat.usecase.DateOrderViewModel as ReceiveChatMessageUsecase
import chat.usecase.SendChatMessageUsecase
import chat.usecase.CustomerOrderViewModel as SeenMessageUsecase
import kotlinx.coroutines.launch
import orders.OrderEventCleaner

class ChatViewModel(val chatMessagesUsecase: ChatMessagesUsecase,
                    val quickMessageUsecase: ChatQuickMessageUsecase,
                    val sendChatMessageUsecase: SendChatMessageUsecase,
                    @JvmField val defaultEventService: DefaultEventService,
                    @JvmField val receiveChatMessageUsecase: ReceiveChatMessageUsecase,
                    @JvmField val notifySeenChatMessageUsecase: NotifySeenChatMessageUsecase,
                    val seenMessageUsecase: SeenMessageUsecase,
                    @JvmField val removeListenersEventUsecase: OrderEventCleaner) : BaseViewModel() {

    /**
     * Replaced as a whole list by each successful getChatMessage call; it is not appended to.
     */
    @JvmField val chatMessages = MutableLiveData<ArrayList<ChatMessageModel>>()
    /**
     * Set only by sendMessage on success, so observers can tell typed sends apart from quick
     * sends.
     */
    @JvmField val sendMessageResult = MutableLiveData<ChatMessageModel>()
    /**
     * Set only by sendQuickMessage on success.
     */
    @JvmField val sendQuickMessageResult = MutableLiveData<ChatMessageModel>()
    /**
     * Gets the message when a send from either method fails with a Halted, Accepted, Rejected or
     * Aborted source.
     */
    @JvmField val sendMessageError = MutableLiveData<String>()
    @JvmField val quickMessage = MutableLiveData<ChatMessageModel>()
    /**
     * Written only by getChatMessage, for Halted, Accepted and Rejected sources.
     */
    @JvmField val chatError = MutableLiveData<String>()
    @JvmField val quickMessages = MutableLiveData<ArrayList<QuickMessageModel>>()
    @JvmField val seenError = MutableLiveData<String>()
    /**
     * Written by both send methods when the error source is FetchState.Joined.
     */
    @JvmField val quickError = MutableLiveData<String>()
    @JvmField val loadError = MutableLiveData<String>()

    fun getChatMessage(orderId: String) {
        viewModelScope.launch {

            // The data is ordered as the usecase returns it.
            when (val dispatchResponse: Outcome<ArrayList<ChatMessageModel>> = chatMessagesUsecase.getChatMessage(orderId)) {
                is Outcome.Success -> {
                    // The !! throws inside the coroutine if a Success carries null data.
                    chatMessages.value = dispatchResponse.data!!
                }
                is Outcome.Error -> {

                    // Only Halted, Accepted and Rejected sources reach chatError; Joined, Aborted
                    // and every other source leave it unchanged, so observers see no error for
                    // them.
                    when(dispatchResponse.error.source){
                        is FetchState.Joined -> {}
                        is FetchState.Halted -> chatError.value = dispatchResponse.error.message
                        is ResultState.Accepted -> chatError.value = dispatchResponse.error.message
                        is ResultState.Rejected -> chatError.value = dispatchResponse.error.message
                        is FetchState.Aborted -> {}
                        is ResultState.Unspecified -> {}
                        is ResultState.Cancelled -> {}
                        is ResultState.Completed -> {}
                        is ResultState.Forbidden -> {}
                        is ResultState.Loading -> {}
                        is ResultState.Paused -> {}
                        is ResultState.Terminated -> {}
                        is ResultState.Waiting -> {}
                        is ResultState.Unavailable -> {}
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job, so a caller can cancel or join the fetch.
     */
    fun getQuickMessage() = viewModelScope.launch {

        val dispatchResponse = quickMessageUsecase.getQuickMessage()
        // only a successful result is shown, failures are ignored
        if (dispatchResponse is Outcome.Success) {
            quickMessages.value = dispatchResponse.data!!
        }
    }

    fun sendQuickMessage(orderId: String, quickMessageId: String, text: String) = viewModelScope.launch{

        // The quick message's id and text go to the same usecase call that sendMessage uses.
        when(val dispatchResponse = sendChatMessageUsecase.sendMessage(orderId, quickMessageId, text)){
            is Outcome.Success -> sendQuickMessageResult.value = dispatchResponse.data!!
            is Outcome.Error -> {
                // Joined goes to quickError; Halted, Accepted, Rejected and Aborted go to
                // sendMessageError; the rest are dropped. For example, an Aborted error with
                // message "x" sets sendMessageError to "x" and leaves sendQuickMessageResult as it
                // was.
                when(dispatchResponse.error.source){
                    is FetchState.Joined -> quickError.value = dispatchResponse.error.message
                    is FetchState.Halted -> sendMessageError.value = dispatchResponse.error.message
                    is ResultState.Accepted -> sendMessageError.value = dispatchResponse.error.message
                    is ResultState.Rejected -> sendMessageError.value = dispatchResponse.error.message
                    is FetchState.Aborted -> sendMessageError.value = dispatchResponse.error.message
                    is ResultState.Unspecified -> {}
                    is ResultState.Cancelled -> {}
                    is ResultState.Completed -> {}
                    is ResultState.Forbidden -> {}
                    is ResultState.Loading -> {}
                    is ResultState.Paused -> {}
                    is ResultState.Terminated -> {}
                    is ResultState.Waiting -> {}
                    is ResultState.Unavailable -> {}
                }
            }
        }
    }

    /**
     * Uses the same usecase call as sendQuickMessage, with an empty second argument.
     */
    fun sendMessage(orderId: String, typedText: String) = viewModelScope.launch{

        when(val dispatchResponse = sendChatMessageUsecase.sendMessage(orderId, "", typedText)){
            is Outcome.Success -> sendMessageResult.value = dispatchResponse.data!!
            is Outcome.Error -> {
                // Uses the same routing as sendQuickMessage, so a failed typed send can still land
                // in quickError when the source is Joined.
                when(dispatchResponse.error.source){
                    is FetchState.Joined -> quickError.value = dispatchResponse.error.message
                    is FetchState.Halted -> sendMessageError.value = dispatchResponse.error.message
                    is ResultState.Accepted -> sendMessageError.value = dispatchResponse.error.message
                    is ResultState.Rejected -> sendMessageError.value = dispatchResponse.error.message
                    is FetchState.Aborted -> sendMessageError.value = dispatchResponse.error.message
                    is ResultState.Unspecified -> {}
                    is ResultState.Cancelled -> {}
                    is ResultState.Completed -> {}
                    is ResultState.Forbidden -> {}
                    is ResultState.Loading -> {}
                    is ResultState.Paused -> {}
                    is ResultState.Terminated -> {}
                    is ResultState.Waiting -> {}
                    is ResultState.Unavailable -> {}
                }
            }
        }
    }

    /**
     * Nothing is read back from this call, and no LiveData is updated whether it succeeds or
     * fails.
     */
    fun notifyMessageSeen(orderId: String, messageId: String) = viewModelScope.launch {
        notifySeenChatMessageUsecase.notifyMessageSeen(orderId, messageId)
    }

    /**
     * Nothing is read back from markMessageSeen, and no LiveData is updated, so failures stay
     * silent here.
     */
    fun seenMessage(orderId: String, messageId: String) = viewModelScope.launch {
        seenMessageUsecase.markMessageSeen(orderId, messageId)
    }
}
