/*
 * Fetches contact info through the view model's use case and publishes either the returned data or
 * the error message to view model fields. ContactInfoContinuation wraps that call as a suspend
 * lambda that takes a CoroutineScope, so a launcher can run it inside a scope.
 */
package signup2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

/**
 * Get contact info.
 */
internal suspend fun SignUpViewModel.getContactInfo() {
    when (val outcome = contactInfoUsecase.getContactInfo()) {
        is Outcome.Success -> {
            contactInfo.value = outcome.data
        }
        is Outcome.Error -> {
            // Each matched error source writes the same message to contactInfoError. The branch
            // only decides whether anything is written at all.
            when (outcome.error.source) {
                is FetchState.Halted -> {
                    contactInfoError.value = outcome.error.message
                }
                is ResultState.Accepted -> {
                    contactInfoError.value = outcome.error.message
                }
                is ResultState.Rejected -> {
                    contactInfoError.value = outcome.error.message
                }
            }
        }
    }
}

/**
 * Coroutine body that the click dispatcher launches in the view model scope.
 */
class ContactInfoContinuation(
    private val viewModel: SignUpViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getContactInfo()
}
