/*
 * Turns the email setting on or off through the settings view model's email use case, storing the
 * returned status in emailStatus or the error message in emailError.
 */
package setting

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class ChangeEmailStatusContinuation(private val viewModel: SettingViewModel, private val enabled: Boolean) {

    suspend operator fun invoke() {
        // A Success with null data throws at !!, and an error source outside the three listed
        // kinds sets nothing.
        val state = viewModel.emailUsecase.changeEmailStatus(enabled = enabled)
        when (state) {
            is Outcome.Success -> viewModel.emailStatus.value = state.data!!
            is Outcome.Error -> when (state.error.source) {
                is FetchState.Halted -> viewModel.emailError.value = state.error.message
                is ResultState.Accepted -> viewModel.emailError.value = state.error.message
                is ResultState.Rejected -> viewModel.emailError.value = state.error.message
            }
        }
    }

}
