/*
 * Fetches account info for the lock checker and publishes it to accountInfo; on error, only
 * halted, accepted or rejected sources reach failure, and other errors are silently dropped.
 */
package splash

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

suspend fun OptionsLockChecker.loadAccountInfo() {
    val result = accountInfoUsecase.getAccountInfo()
    when(result) {
        is Outcome.Error -> {
            val error = result.error
            when(error.source) {
                is FetchState.Halted, is ResultState.Accepted, is ResultState.Rejected -> {
                    failure.value = error
                }
                else -> { }
            }
        }
        is Outcome.Success -> {
            accountInfo.value = result.data!!
        }
    }
}
