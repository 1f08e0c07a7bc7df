package account

import app.result.Outcome

/**
 * Body of the coroutine launched by AccountViewModel.updateAccountInfo(). Runs the
 * account info use case and on success clears phoneData.
 */

internal suspend fun AccountViewModel.runUpdateAccountInfo() {
    // Only success has an effect. An error leaves phoneData as it was.
    when (accountInfo.execute()) {
        is Outcome.Success -> phoneData.value = ""
        else -> {}
    }
}
