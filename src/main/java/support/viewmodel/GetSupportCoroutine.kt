/*
 * Loads support data through the view model's use case and publishes it to resultLiveData, or
 * publishes the error to stateLiveData when its source is Halted, Accepted or Rejected.
 */
package support.viewmodel

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

suspend fun getSupport(viewModel: MainViewModel) {
    when (val result = viewModel.supportUsecase.getSupport()) {
        is Outcome.Success -> {
            // Setting value on LiveData requires the main thread, so callers must resume this
            // function there.
            viewModel.resultLiveData.value = result.data!!
        }
        is Outcome.Error -> {
            when (result.error.source) {
                is FetchState.Halted -> {
                    viewModel.stateLiveData.value = result.error
                }
                is ResultState.Accepted -> {
                    viewModel.stateLiveData.value = result.error
                }
                is ResultState.Rejected -> {
                    viewModel.stateLiveData.value = result.error
                }
            }
        }
    }
}
