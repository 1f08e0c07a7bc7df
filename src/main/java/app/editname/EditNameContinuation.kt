/*
 * Runs the edit-name use case and routes its outcome into the view model's live data. Success data
 * goes to lastNameLiveData, and an error's message goes to a field chosen by the error's source.
 */
package app.editname

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

class EditNameContinuation(
    private val viewModel: EditNameViewModel,
    private val currentName: String,
    private val newName: String
) {
    suspend fun execute() {
        when (val outcome = viewModel.editNameUsecase.editName(currentName, newName)) {
            is Outcome.Success -> {
                // The !! throws NullPointerException if the use case succeeds with null data.
                viewModel.lastNameLiveData.value = outcome.data!!
            }

            is Outcome.Error -> {
                // Started and Stopped sync states fill the name fields, the three other listed
                // sources fill errorLiveData, and any other source posts nothing.
                when (outcome.error.source) {
                    is SyncState.Started -> {
                        viewModel.firstNameLiveData.value = outcome.error.message
                    }

                    is SyncState.Stopped -> {
                        viewModel.fullNameLiveData.value = outcome.error.message
                    }

                    is FetchState.Halted -> {
                        viewModel.errorLiveData.value = outcome.error.message
                    }

                    is ResultState.Accepted -> {
                        viewModel.errorLiveData.value = outcome.error.message
                    }

                    is ResultState.Rejected -> {
                        viewModel.errorLiveData.value = outcome.error.message
                    }
                }
            }
        }
    }
}
