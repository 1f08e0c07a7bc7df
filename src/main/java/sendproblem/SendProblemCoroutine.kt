/*
 * Runs one send-problem request for SendProblemViewModel and posts the outcome to its LiveData.
 * Success sets an empty message, and failure sets the error message.
 */
package sendproblem

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

/**
 * Holds the view model and the two problem fields for a single call. invokeSuspend reads
 * sendProblemUsecase from that view model.
 */
internal class SendProblemCoroutine(
    private val viewModel: SendProblemViewModel,
    private val problemType: String,
    private val problemDetail: String
) {

    suspend fun invokeSuspend() {
        when (val result = viewModel.sendProblemUsecase.sendProblem(problemType, problemDetail)) {
            is Outcome.Success<*> -> {
                // Assigning value directly is only allowed on the main thread, so invokeSuspend
                // must resume there.
                viewModel.messageLiveData.value = ""
            }
            is Outcome.Error -> {
                // Only known error kinds surface their message
                when (result.error.source) {
                    is ResultState.Accepted -> viewModel.errorLiveData.value =
                        result.error.message
                    is ResultState.Rejected -> viewModel.errorLiveData.value =
                        result.error.message
                    is FetchState.Halted -> viewModel.errorLiveData.value =
                        result.error.message
                }
            }
        }
    }

}
