/*
 * Turns notifications on or off through the settings view model's notification use case, putting
 * the returned status in notificationStatus or the error message in notificationError.
 */
package setting

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class ChangeNotificationStatusContinuation(private val viewModel: SettingViewModel, private val enabled: Boolean) {

    suspend operator fun invoke() {
        // The continuation assigns LiveData.value directly, so invoke must run on the main thread.
        val state = viewModel.changeNotificationUsecase.changeNotificationStatus(enabled = enabled)
        when (state) {
            is Outcome.Success -> viewModel.notificationStatus.value = state.data!!
            is Outcome.Error -> when (state.error.source) {
                is FetchState.Halted -> viewModel.notificationError.value = state.error.message
                is ResultState.Accepted -> viewModel.notificationError.value = state.error.message
                is ResultState.Rejected -> viewModel.notificationError.value = state.error.message
            }
        }
    }

}
