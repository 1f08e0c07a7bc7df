/*
 * Fetches the about-us info through the view model's use case and publishes it. A success sets
 * aboutUsLinks. An error whose source is FetchState.Halted, ResultState.Accepted or
 * ResultState.Rejected is stored in aboutUsState, and errors from other sources are dropped.
 */
package app.aboutus

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class AboutUsInfoSuspend(private val viewModel: AboutUsViewModel) {
    suspend fun execute() {
        when (val result = viewModel.aboutUsUsecase.getAboutUsInfo()) {
            is Outcome.Success -> {
                val response = result.data
                viewModel.aboutUsLinks.value = response
            }
            is Outcome.Error -> {
                val error = result.error
                when (error.source) {
                    is FetchState.Halted -> viewModel.aboutUsState.value = error
                    is ResultState.Accepted -> viewModel.aboutUsState.value = error
                    is ResultState.Rejected -> viewModel.aboutUsState.value = error
                    else -> {}
                }
            }
        }
    }
}
