package account

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

/**
 * Body of the coroutine launched by AccountViewModel.signOut(). Calls the sign-out
 * use case. On success clears nameData; on failure puts the message into emailData.
 */

internal suspend fun AccountViewModel.runSignOut() {
    // Halted, Accepted and Rejected errors write the message to emailData. Any other source leaves
    // every field unchanged.
    when (val r = signOut.signOut()) {
        is Outcome.Success -> nameData.value = ""
        is Outcome.Error -> when (r.error.source) {
            is FetchState.Halted -> emailData.value = r.error.message
            is ResultState.Accepted -> emailData.value = r.error.message
            is ResultState.Rejected -> emailData.value = r.error.message
            else -> {}
        }
    }
}
