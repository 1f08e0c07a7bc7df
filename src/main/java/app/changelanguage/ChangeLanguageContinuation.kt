/*
 * Performs a language change as a suspend lambda that takes a coroutine scope. It calls
 * changeLanguageUsecase with the language and country and records the outcome in the view model's
 * value holders.
 */
package app.changelanguage

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class ChangeLanguageContinuation(private val viewModel: ChangeLanguageViewModel, private val language: String, private val country: String, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Success clears languageName. A Halted, Accepted or Rejected error puts its message into
        // language rather than into a separate error value.
        when(val push = viewModel.changeLanguageUsecase.changeLanguage(language, country)) {
            is Outcome.Success -> {
                viewModel.languageName.value = ""
            }
            is Outcome.Error -> when(push.error.source) {
                is FetchState.Halted -> viewModel.language.value = push.error.message
                is ResultState.Accepted -> viewModel.language.value = push.error.message
                is ResultState.Rejected -> viewModel.language.value = push.error.message
            }
        }
    }
}
