package verification

import app.verify.VerifyViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by the code watcher: sends the entered code through the view model.
 */
class VerifyCodeTask(
    private val viewModel: VerifyViewModel,
    private val verificationCode: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The code is fixed at construction, so each entered code needs its own task.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendVerificationCode(verificationCode)
    }
}
