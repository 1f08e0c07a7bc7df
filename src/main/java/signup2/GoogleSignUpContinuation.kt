package signup2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

/**
 * Sign up user using Google authentication service.
 *
 * @param email The user's email.
 * @param password The user's password.
 * @param firstName The user's first name.
 * @param lastName The user's last name.
 * @param phone The user's phone.
 * @param referralCode The referral code for the user.
 */
internal suspend fun SignUpViewModel.googleSignUp (
    email: String,
    password: String,
    firstName: String,
    lastName: String,
    phone: String,
    referralCode: String
) {
    // Suspends until the use case returns; exactly one state value is set per call, chosen by the
    // outcome and, on error, by its source.
    when (val outcome = googleSignUpUsecase.signUp(email, password, firstName, lastName, phone, referralCode)) {
        is Outcome.Success -> {
            // Success writes only the success value; earlier error values are left as they were.
            success.value = outcome.data
        }
        is Outcome.Error -> {
            // Only the four SyncState sources Waiting, Started, Stopped and Syncing get their own
            // state value; every other listed source, including SyncState.Merged, goes to the
            // general error value.
            when (outcome.error.source) {
                is SyncState.Waiting -> {
                    waiting.value = outcome.error.message
                }
                is SyncState.Started -> {
                    started.value = outcome.error.message
                }
                is SyncState.Stopped -> {
                    stopped.value = outcome.error.message
                }
                is SyncState.Syncing -> {
                    syncing.value = outcome.error.message
                }
                is SyncState.Merged -> {
                    error.value = outcome.error.message
                }
                is FetchState.Idle -> {
                    error.value = outcome.error.message
                }
                is FetchState.Loading -> {
                    error.value = outcome.error.message
                }
                is FetchState.Halted -> {
                    error.value = outcome.error.message
                }
                is ResultState.Accepted -> {
                    error.value = outcome.error.message
                }
                is ResultState.Rejected -> {
                    error.value = outcome.error.message
                }
            }
        }
    }
}

/**
 * Coroutine body that the click dispatcher launches in the view model scope.
 */
class GoogleSignUpContinuation(
    private val viewModel: SignUpViewModel,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String,
    private val phone: String,
    private val referralCode: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.googleSignUp(email, password, firstName, lastName, phone, referralCode)
}
