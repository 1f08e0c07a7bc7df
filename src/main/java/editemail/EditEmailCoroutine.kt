/*
 * Sends an email change through the view model's use case and publishes the outcome on one of the
 * view model's three LiveData fields. Success posts the returned data. An error is sorted by its
 * source: Syncing goes to errorLiveData, while Halted, Accepted and Rejected all go to
 * failureLiveData. The operator invoke lets callers run it like a suspend function call.
 */
package editemail

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

class EditEmailCoroutine(
    val viewModel: EmailViewModel,
    val email: String
) {
    suspend operator fun invoke() {
        when (val resultVal = viewModel.emailUsecase.editEmail(email)) {
            is Outcome.Success -> {
                // The !! throws if the use case reports success with null data.
                viewModel.successLiveData.setValue(resultVal.data!!)
            }

            is Outcome.Error -> {
                val error = resultVal.error

                // Only the error's source decides the field; each branch posts the same error
                // message.
                when (error.source) {
                    is SyncState.Syncing -> {
                        viewModel.errorLiveData.setValue(error.message)
                    }

                    is FetchState.Halted -> {
                        viewModel.failureLiveData.setValue(error.message)
                    }

                    is ResultState.Accepted -> {
                        viewModel.failureLiveData.setValue(error.message)
                    }
                    is ResultState.Rejected -> {
                        viewModel.failureLiveData.setValue(error.message)
                    }
                }
            }
        }
    }
}
