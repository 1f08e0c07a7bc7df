/*
 * Runs e-mail sign-up through signUpUsecase and routes the result into view model fields. On
 * success the data goes to one field. On error the message goes to a field chosen by the error
 * source's type. SignUpContinuation stores the four sign-up arguments and replays them into that
 * call when it is invoked as a suspend lambda over a CoroutineScope. The arguments are therefore
 * fixed when the object is built.
 */
package signup2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState
import app.util2.SyncState

/**
 * Sign up user using e-mail.
 *
 * @param email The user's email.
 * @param password The user's password.
 * @param firstName The user's first name.
 * @param lastName The user's last name.
 */
internal suspend fun SignUpViewModel.signUp (
    email: String,
    password: String,
    firstName: String,
    lastName: String
) {
    // The call suspends until the use case returns, and each call writes at most one field.
    when (val outcome = signUpUsecase.signUp(email, password, firstName, lastName)) {

        is Outcome.Success -> {
            success.value = outcome.data
        }
        is Outcome.Error -> {
            // Each SyncState subtype here has its own field, so a Waiting error reaches waiting
            // and not error. FetchState and ResultState sources all share the error field.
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
class SignUpContinuation(
    private val viewModel: SignUpViewModel,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The stored arguments are passed through in constructor
     * order.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.signUp(email, password, firstName, lastName)
}
