package app.aboutus

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

/**
 * Loads the about-us info into the view model. Errors from Halted, Accepted or Rejected sources go
 * to viewModel.error; any other source is dropped silently.
 */
class AboutUsInfoSuspend(private val viewModel: AboutUsViewModel) {
    suspend fun execute() {
        when (val result = viewModel.aboutUsUseCase.getAboutUsInfo()) {
            is Outcome.Success -> {
                val response = result.data
                viewModel.aboutUsInfo.value = response
            }
            is Outcome.Error -> {
                val error = result.error
                when (error.source) {
                    is FetchState.Halted -> viewModel.error.value = error
                    is ResultState.Accepted -> viewModel.error.value = error
                    is ResultState.Rejected -> viewModel.error.value = error
                    else -> {}
                }
            }
        }
    }
}
