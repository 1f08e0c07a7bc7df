/*
 * Loads account info for the settings screen and stores the user model in accountInfo. On error it
 * stores the whole ErrorDetails in accountInfoError, unlike the sibling continuations, so
 * observers get more than the message.
 */
package setting

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class GetAccountInfoContinuation(private val viewModel: SettingViewModel) {

    suspend operator fun invoke() {
        val state = viewModel.accountInfousecase.getAccountInfo()
        when (state) {
            is Outcome.Success -> viewModel.accountInfo.value = state.data!!
            is Outcome.Error -> when (state.error.source) {
                is FetchState.Halted -> viewModel.accountInfoError.value = state.error
                is ResultState.Accepted -> viewModel.accountInfoError.value = state.error
                is ResultState.Rejected -> {
                    viewModel.accountInfoError.value = state.error
                }
            }
        }
    }
}
